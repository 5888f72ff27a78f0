/*
 * Draws a clickable, focusable box for UiUtils' composables, with colours passed as Long values.
 * One remembered interaction source serves both the click and focus tracking, and focus picks the
 * background. The content runs inside a provider for the chosen content colour.
 */
@file:Suppress("UNCHECKED_CAST", "FunctionName", "ClassName", "PropertyName", "UNUSED_PARAMETER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package surfaces

// Helpers that UiUtils' composables (com.google.common.util.concurrent.UiUtils, compiled form) call under this name.

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import com.google.common.util.concurrent.*

object ClickableSurface {
    /**
     * A clickable, focusable box: [containerColor] behind the content, [focusedContainerColor]
     * while focused, [shape] clipping both, content drawn with [contentColor]. A colour of 0 means
     * "not given" (transparent container, the theme's content colour).
     */
    fun surface(
        modifier: Modifier, onClick: Function0<*>, enabledDefault: Boolean, selected: Boolean, disabled: Boolean,
        containerColor: Long, unused: Long, focusedContainerColor: Long, contentColor: Long,
        shape: Shape?, elevation: Float, content: Any?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = composeCall(composer) {
        val interaction = androidx.compose.runtime.remember { MutableInteractionSource() }
        val focused = interaction.collectIsFocusedAsState().value
        val surfaceShape = shape ?: RectangleShape
        // A containerColor of 0L counts as not given and makes the container transparent.
        val base = if (containerColor == 0L) Color.Transparent else containerColor.toColor()
        // A focusedContainerColor of 0L keeps the normal background while the box is focused.
        val background = if (focused && focusedContainerColor != 0L) focusedContainerColor.toColor() else base
        // Clip and background use the same shape. The null indication draws no press ripple.
        // disabled turns off the click but still draws the box. propagateMinConstraints passes the
        // box's minimum size down to the content.
        Box(
            modifier
                .clip(surfaceShape)
                .background(background, surfaceShape)
                .clickable(interaction, null, enabled = !disabled) { onClick.invoke() },
            propagateMinConstraints = true,
        ) {
            val color = if (contentColor == 0L) LocalContentColor.current else contentColor.toColor()
            CompositionLocalProvider(LocalContentColor provides color) {
                // The content gets the composer that is current inside the provider, so it sees
                // the new LocalContentColor.
                val current = androidx.compose.runtime.currentComposer
                invokeComposable(content, current)
            }
        }
    }
}
