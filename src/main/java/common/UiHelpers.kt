/*
 * Bridges the player screen to SharedUtils. It reads theme attributes, checks for a TV, and enters
 * SharedUtils' AnimatedButton and SelectionList composables with a composer the caller supplies,
 * through composeCall. controlButton turns its packed colour Longs into Colors and replaces each
 * parameter whose bit in defaults is set with a fixed value. It also wraps icon so that it runs
 * with the composer current inside the button.
 */
@file:Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")

package common

// Own names of the player screen (app.player.ui.PlayerBridge, compiled form) for util.SharedUtils: theme attributes,
// the TV check, the round control button (AnimatedButton) and the chapter list (SelectionList).

import android.content.Context
import android.util.TypedValue
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import com.google.common.util.concurrent.composeCall
import com.google.common.util.concurrent.invokeComposable
import unnamed.Chapter
import util.SharedUtils

object UiHelpers {
    fun resolveAttribute(context: Context, attr: Int): TypedValue? = SharedUtils.getTypedValue(context, attr)

    /** Whether the device is a TV (a TV shows the clock instead of the back button). */
    fun isEnabledFor(context: Context?): Boolean = context != null && SharedUtils.isTelevision(context)

    /**
     * SharedUtils.AnimatedButton in compiled form: bit i of [defaults] leaves parameter i at AnimatedButton's default
     * (the values below are its defaults); [icon] is a composable lambda.
     */
    fun controlButton(
        modifier: Modifier?,
        onClick: () -> Unit,
        enabled: Boolean,
        shadowFocusedYOffset: Boolean,
        shadowFocusedXOffset: Boolean,
        colors: Long,
        shadowFocusedSize: Long,
        topStartCorner: Long,
        bottomEndCorner: Long,
        bottomStartCorner: Shape?,
        shadowUnfocusedSize: Float,
        icon: Any,
        composer: Composer,
        changed: Int,
        changed1: Int,
        defaults: Int,
    ) = composeCall(composer) {
        // Bit i set means parameter i takes its default; e.g. defaults 5 (binary 101) sets bits 0
        // and 2, so modifier becomes Modifier and enabled becomes true.
        fun isDefault(index: Int) = defaults and (1 shl index) != 0
        // Computed first because the default for topStartCorner (bit 7) reuses it, so both share
        // one colour.
        val focusedSize = if (isDefault(6)) Color.White else Color(shadowFocusedSize.toULong())
        // A null modifier or bottomStartCorner also falls back to its default, whatever defaults
        // holds.
        SharedUtils.AnimatedButton(
            modifier = if (isDefault(0) || modifier == null) Modifier else modifier,
            onClick = onClick,
            enabled = if (isDefault(2)) true else enabled,
            shadowFocusedYOffset = if (isDefault(3)) false else shadowFocusedYOffset,
            shadowFocusedXOffset = if (isDefault(4)) true else shadowFocusedXOffset,
            colors = if (isDefault(5)) Color.White.copy(alpha = 0.1f) else Color(colors.toULong()),
            shadowFocusedSize = focusedSize,
            topStartCorner = if (isDefault(7)) focusedSize else Color(topStartCorner.toULong()),
            bottomEndCorner = if (isDefault(8)) Color.Black else Color(bottomEndCorner.toULong()),
            bottomStartCorner = if (isDefault(9) || bottomStartCorner == null) CircleShape else bottomStartCorner,
            shadowUnfocusedSize = if (isDefault(10)) 12f else shadowUnfocusedSize,
            icon = { invokeComposable(icon, currentComposer) },
        )
    }

    /** The chapter list; a chapter picked goes to [onSelect]. */
    fun chapterDialog(onSelect: Function1<*, *>, onDismiss: () -> Unit, composer: Composer, changed: Int) = composeCall(composer) {
        // onSelect is cast unchecked to a Chapter handler, and each chapter picked in the list is
        // passed to it.
        SharedUtils.SelectionList(onSelect as (Chapter) -> Unit, onDismiss)
    }
}
