// Own: the subtitle style that Dart sets (setSubtitleSettings), applied to the player view's subtitles.
package app.player2

import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import androidx.media3.ui.CaptionStyleCompat
import androidx.media3.ui.PlayerView
import unnamed.SubtitleSettings

/**
 * Text colour, background, outline (or else a drop shadow) and bold for a weight of 600 and more; the font size in
 * sp; the vertical offset as the fraction of the height kept below the text. Without settings the view keeps its own.
 */
fun PlayerView.applySubtitleSettings(settings: SubtitleSettings?) {
    // With no subtitle view there is nothing to style, so the call ends here.
    val view = subtitleView ?: return
    if (settings == null) return
    val edge = when {
        // The outline wins when both are set: outlineSize 2 with shadow 1 gives EDGE_TYPE_OUTLINE.
        settings.outlineSize > 0 -> CaptionStyleCompat.EDGE_TYPE_OUTLINE
        settings.shadow > 0 -> CaptionStyleCompat.EDGE_TYPE_DROP_SHADOW
        else -> CaptionStyleCompat.EDGE_TYPE_NONE
    }
    val typeface = if (settings.fontWeight >= 600) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    // The window colour stays transparent, and outlineColor serves as the edge colour for both
    // outline and shadow.
    view.setStyle(CaptionStyleCompat(settings.color.toInt(), settings.backgroundColor.toInt(), Color.TRANSPARENT, edge, settings.outlineColor.toInt(), typeface))
    // The size is fixed in sp, so the text does not scale with the view's height.
    view.setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, settings.fontSize.toFloat())
    view.setBottomPaddingFraction(settings.verticalOffset.toFloat())
}
