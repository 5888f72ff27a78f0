/*
 * Wraps Compose foundation layout calls so callers can pass raw floats, bit masks and a Composer
 * instead of Dp values, default arguments and composable syntax. Every float becomes dp here. Box
 * and row measure policies are forwarded to InlineLayouts, and the column policy and weight
 * element come from the Java PlayerScreenLayouts class. The padding helpers read a defaults bit
 * mask in which a set bit zeroes that side instead of using the passed value. Box alignment uses
 * one shared BoxScope instance, because align can only be called with a BoxScope receiver.
 */
@file:Suppress("FunctionName", "UNUSED_PARAMETER")

package foundation

// Names that the player screen (app.player.ui.PlayerBridge, compiled form) uses for foundation's layout API.

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.dp
import com.google.common.util.concurrent.InlineLayouts
import com.google.common.util.concurrent.composeCall

object Arrangements {
    /**
     * The float is taken as dp, so 8f puts 8.dp between neighbouring children, and alignment
     * places the whole group when space is left over.
     */
    fun spacedBy(space: Float, alignment: Alignment.Horizontal): Arrangement.Horizontal = Arrangement.spacedBy(space.dp, alignment)
}

object BoxPolicies {
    fun boxPolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        InlineLayouts.boxMeasurePolicy(alignment, propagateMinConstraints)
}

/**
 * The column policy is taken from PlayerScreenLayouts, while the box and row policies come from
 * InlineLayouts; composer and changed are passed on unchanged.
 */
object ColumnPolicies {
    fun columnPolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
        PlayerScreenLayouts.columnMeasurePolicy(arrangement, alignment, composer, changed)
}

object RowPolicies {
    fun rowPolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        InlineLayouts.rowMeasurePolicy(arrangement, alignment, composer, changed)
}

/** BoxScope.align for a box laid out by hand. */
class BoxAligner(private val scope: BoxScope) {
    /**
     * align is a member extension of BoxScope, so it needs a BoxScope receiver; with(scope)
     * supplies one.
     */
    fun align(modifier: Modifier, alignment: Alignment): Modifier = with(scope) { modifier.align(alignment) }

    companion object {
        /**
         * Built once from InlineLayouts.boxScope() when the companion object loads, and then
         * shared by every caller of align.
         */
        @JvmField val shared = BoxAligner(InlineLayouts.boxScope())
    }
}

/** ColumnScope.weight(weight, fill). */
fun WeightElement(weight: Float, fill: Boolean): Modifier = PlayerScreenLayouts.weight(weight, fill)

/**
 * In paddingEach, defaults 5 sets bits 1 and 4, so start and end become 0.dp whatever was passed,
 * and only top and bottom use their arguments.
 */
object Spacing {
    fun paddingAll(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    /** padding(horizontal, vertical); a bit of [defaults] set leaves that side at 0. */
    fun paddingSymmetric(modifier: Modifier, horizontal: Float, vertical: Float, defaults: Int): Modifier =
        modifier.padding(
            horizontal = if (defaults and 1 != 0) 0.dp else horizontal.dp,
            vertical = if (defaults and 2 != 0) 0.dp else vertical.dp,
        )

    /** padding(start, top, end, bottom); a bit of [defaults] set leaves that side at 0. */
    fun paddingEach(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier =
        modifier.padding(
            start = if (defaults and 1 != 0) 0.dp else start.dp,
            top = if (defaults and 2 != 0) 0.dp else top.dp,
            end = if (defaults and 4 != 0) 0.dp else end.dp,
            bottom = if (defaults and 8 != 0) 0.dp else bottom.dp,
        )

    // Unlike paddingSymmetric, this takes no defaults mask, so both arguments always apply.
    fun paddingPair(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = modifier.padding(horizontal.dp, vertical.dp)

    /** A graphics layer configured by [block] (a GraphicsLayerScope function). */
    @Suppress("UNCHECKED_CAST")
    fun withTransform(modifier: Modifier, block: Function1<*, *>): Modifier =
        modifier.graphicsLayer(block as GraphicsLayerScope.() -> Unit)

    // The Spacer gets only the given modifier, so its size comes from that modifier and the
    // incoming constraints.
    fun spacer(composer: Composer, modifier: Modifier) = composeCall(composer) { Spacer(modifier) }
}

/**
 * The safe drawing insets also include the on-screen keyboard, so this padding grows while the
 * keyboard is showing.
 */
object SystemInsets {
    /** Keeps the content clear of the system bars and cut-outs. */
    fun applyTo(modifier: Modifier): Modifier = modifier.safeDrawingPadding()
}
