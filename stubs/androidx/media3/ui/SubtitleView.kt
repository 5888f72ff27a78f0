// Stand-in for androidx.media3-ui's SubtitleView (not served here): the player view's subtitles. It keeps the cues
// and their style, and draws them in the host's Compose scene (SceneDrawnView): the text centred at the bottom, in
// the style's colours, edge and weight, the fixed text size and the bottom padding fraction.
package androidx.media3.ui

import android.content.Context
import android.util.TypedValue
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.SceneDrawnView
import androidx.media3.common.text.Cue

open class SubtitleView(context: Context) : FrameLayout(context), SceneDrawnView {
    private var shownCues: List<Cue> by mutableStateOf(emptyList())
    private var captionStyle: CaptionStyleCompat by mutableStateOf(CaptionStyleCompat.DEFAULT)
    /** The text size in sp; 0 for the default, a fraction of the view's height. */
    private var textSizeSp: Float by mutableStateOf(0f)
    private var bottomFraction: Float by mutableStateOf(0.08f)

    fun setCues(cues: List<Cue>?) {
        shownCues = cues.orEmpty()
    }

    fun setStyle(style: CaptionStyleCompat) {
        captionStyle = style
    }

    fun setFixedTextSize(unit: Int, size: Float) {
        // Any unit other than sp is taken as pixels; media3 converts every unit with
        // TypedValue.applyDimension.
        textSizeSp = if (unit == TypedValue.COMPLEX_UNIT_SP) size else size / context.resources.displayMetrics.scaledDensity
    }

    fun setBottomPaddingFraction(fraction: Float) {
        bottomFraction = fraction
    }

    @Composable
    override fun Draw() {
        // All cues are joined into one bottom-centred block, so each cue's position, alignment and
        // bitmap are ignored; media3 honours them.
        val text = shownCues.joinToString("\n") { it.text?.toString().orEmpty() }
        if (text.isEmpty()) return
        BoxWithConstraints(Modifier.fillMaxSize()) {
            val size = if (textSizeSp > 0f) textSizeSp.sp else (maxHeight.value * 0.0533f).sp
            val style = captionStyle
            val edge = Color(style.edgeColor)
            val base = TextStyle(
                fontSize = size,
                fontWeight = if (style.typeface?.isBold == true) FontWeight.Bold else FontWeight.Normal,
                textAlign = TextAlign.Center,
                shadow = if (style.edgeType == CaptionStyleCompat.EDGE_TYPE_DROP_SHADOW) Shadow(edge, Offset(2f, 2f), 4f) else null,
            )
            Box(Modifier.align(Alignment.BottomCenter).padding(bottom = maxHeight * bottomFraction).background(Color(style.backgroundColor))) {
                // Raised and depressed edges and the window colour are never drawn here, and only
                // the typeface's bold flag is used; media3 draws all of these.
                if (style.edgeType == CaptionStyleCompat.EDGE_TYPE_OUTLINE) {
                    Text(text, color = edge, style = base.copy(drawStyle = Stroke(width = size.value / 8f)))
                }
                Text(text, color = Color(style.foregroundColor), style = base)
            }
        }
    }
}
