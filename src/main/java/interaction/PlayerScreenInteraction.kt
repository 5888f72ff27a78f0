/*
 * Forwards focusable, clickable and background to Compose foundation, taking arguments in a fixed
 * positional order. A defaults bit mask marks which arguments fall back to their defaults. In
 * clickable only bit 4 is read, and it forces enabled to true. In background, bit 2 or a null
 * shape gives a rectangle.
 */
@file:Suppress("FunctionName", "UNUSED_PARAMETER")

package interaction

// Names that the player screen (app.player.ui.PlayerBridge, compiled form) uses for foundation's interaction
// sources and modifiers.

import androidx.compose.foundation.Indication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/**
 * background with defaults 2 and a rounded shape still paints a plain rectangle, because the bit
 * takes precedence over the passed shape.
 */
object Modifiers {
    /**
     * When enabled is false, the element cannot take focus.
     */
    fun focusable(modifier: Modifier, enabled: Boolean): Modifier = modifier.focusable(enabled)

    /**
     * Modifier.clickable(interactionSource, indication, enabled, onClickLabel, role, onClick) in compiled form:
     * bit 4 of [defaults] leaves enabled at its default (true).
     */
    fun clickable(
        modifier: Modifier,
        interactionSource: MutableInteractionSource?,
        indication: Indication?,
        enabled: Boolean,
        onClickLabel: String?,
        onClick: () -> Unit,
        defaults: Int,
    ): Modifier = modifier.clickable(
        interactionSource = interactionSource,
        indication = indication,
        enabled = if (defaults and 4 != 0) true else enabled,
        onClickLabel = onClickLabel,
        onClick = onClick,
    )

    /** Modifier.background(brush, shape) in compiled form: bit 2 of [defaults] leaves the shape rectangular. */
    fun background(modifier: Modifier, brush: Brush, shape: Shape?, defaults: Int): Modifier =
        modifier.background(brush, if (defaults and 2 != 0 || shape == null) RectangleShape else shape)
}
