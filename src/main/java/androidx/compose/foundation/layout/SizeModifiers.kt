// Compose foundation-layout's size modifiers with Dp passed as a Float (as compiled code passes it), over the real ones.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Java-callable forms of the layout size modifiers that take dp amounts as plain Float values and
 * wrap each in Dp before calling the Compose extension.
 */
object SizeModifiers {
    /**
     * Each minimum is wrapped on its own; for example 48f and 0f give defaultMinSize(48.dp, 0.dp).
     */
    @JvmStatic fun defaultMinSize(modifier: Modifier, minWidth: Float, minHeight: Float): Modifier = modifier.defaultMinSize(Dp(minWidth), Dp(minHeight))
    /**
     * fraction is a share of the maximum size, 1f being all of it, so unlike the Dp amounts it is
     * passed on unwrapped.
     */
    @JvmStatic fun fillMaxHeight(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxHeight(fraction)
    @JvmStatic fun fillMaxSize(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxSize(fraction)
    @JvmStatic fun fillMaxWidth(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)
    @JvmStatic fun height(modifier: Modifier, height: Float): Modifier = modifier.height(Dp(height))
    @JvmStatic fun size(modifier: Modifier, size: Float): Modifier = modifier.size(Dp(size))
    @JvmStatic fun width(modifier: Modifier, width: Float): Modifier = modifier.width(Dp(width))
    @JvmStatic fun wrapContentHeight(modifier: Modifier): Modifier = modifier.wrapContentHeight()
    @JvmStatic fun wrapContentSize(modifier: Modifier): Modifier = modifier.wrapContentSize()
    @JvmStatic fun wrapContentWidth(modifier: Modifier): Modifier = modifier.wrapContentWidth()
}
