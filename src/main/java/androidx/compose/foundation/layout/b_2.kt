// The R8 name b_2 of Compose foundation-layout's SizeKt: its members with Dp passed as a Float, over the real modifiers.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

object b_2 {
    @JvmStatic fun a(modifier: Modifier, minWidth: Float, minHeight: Float): Modifier = modifier.defaultMinSize(Dp(minWidth), Dp(minHeight))
    @JvmStatic fun b(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxHeight(fraction)
    @JvmStatic fun c(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxSize(fraction)
    @JvmStatic fun d(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)
    @JvmStatic fun e(modifier: Modifier, height: Float): Modifier = modifier.height(Dp(height))
    @JvmStatic fun g(modifier: Modifier, size: Float): Modifier = modifier.size(Dp(size))
    @JvmStatic fun j(modifier: Modifier, width: Float): Modifier = modifier.width(Dp(width))
    @JvmStatic fun l(modifier: Modifier): Modifier = modifier.wrapContentHeight()
    @JvmStatic fun m(modifier: Modifier): Modifier = modifier.wrapContentSize()
    @JvmStatic fun n(modifier: Modifier): Modifier = modifier.wrapContentWidth()
}
