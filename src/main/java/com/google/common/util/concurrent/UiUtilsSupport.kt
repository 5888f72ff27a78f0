/*
 * Adapters that let code driving a Compose Composer by hand reach the public Compose API.
 * composeCall and invokeComposable enter composable lambdas with a given composer. The Composer
 * extensions forward to its own members under fixed names, and the objects expose alignments,
 * modifiers, measure policies, colours and Material components as plain fields and functions.
 * Colours travel as Long, holding the bits of Color's packed value, so toColor and toLong convert
 * at each boundary. The remaining classes hold state for text measurement, vector paths and node
 * lookup, which their callers read and write.
 */
@file:Suppress("UNCHECKED_CAST", "FunctionName", "ClassName", "PropertyName")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.google.common.util.concurrent

// Helpers for UiUtils' composables, which call the Composer by hand (compiled form). Each helper
// has a body over the public Compose API; a composable is entered with the composer it is given
// through composeCall.

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.internal.ComposableLambda
import androidx.collection.LruCache
import node.LayoutCoordinator
import input.BoundedNode
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.requireLayoutCoordinates
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.MultiParagraphIntrinsics
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.channels.Channel

// ---- Entering a composable with an explicit composer -------------------------------------------

/** Runs [block] as a composable lambda with [composer] and returns what it produced. */
internal fun <T> composeCall(composer: Composer, block: @Composable () -> T): T {
    // The body lambda captures result, and it is read back after invoke returns. If block did not
    // run during that call, it stays null, and the unchecked cast then yields null as T.
    var result: Any? = null
    // Wrapping block in a Unit-returning composable gives the (Composer, Int) shape cast below,
    // whatever T is.
    val body: @Composable () -> Unit = { result = block() }
    (body as (Composer, Int) -> Unit).invoke(composer, 1)
    return result as T
}

/** Invokes a composable lambda object (a FunctionN whose last two arguments are composer and changed). */
internal fun invokeComposable(content: Any?, composer: Composer, vararg args: Any?) {
    // A ComposableLambda is invoked through its own overloads: its arity check as a plain
    // function object does not cover the forms with arguments.
    if (content is ComposableLambda) {
        // The argument count picks the overload for 0, 1 or 2 leading arguments; with more than
        // two, only the first two are passed.
        when (args.size) {
            0 -> content.invoke(composer, 1)
            1 -> content.invoke(args[0], composer, 1)
            else -> content.invoke(args[0], args[1], composer, 1)
        }
        // Returning here keeps the plain function path below from invoking content a second time.
        return
    }
    // Any other object is cast to the function type whose arity is the argument count plus
    // composer and changed. An object of another arity fails that cast with ClassCastException,
    // and both paths always pass 1 as changed.
    when (args.size) {
        0 -> (content as (Composer, Int) -> Any?).invoke(composer, 1)
        1 -> (content as (Any?, Composer, Int) -> Any?).invoke(args[0], composer, 1)
        else -> (content as (Any?, Any?, Composer, Int) -> Any?).invoke(args[0], args[1], composer, 1)
    }
}

// ---- Composer in compiled form --------------------------------------------------------------------

internal fun Composer.canSkip(): Boolean = skipping

/** Closes a node (true) or a replace group (false). */
internal fun Composer.end(node: Boolean) {
    // The caller picks the flag to match what it last opened: true for a node, false for a replace
    // group.
    if (node) endNode() else endReplaceGroup()
}

internal fun Composer.currentLocals(): CompositionLocalMap = currentCompositionLocalMap

/**
 * Takes forced first and forwards in the Composer's own order (parametersChanged, then the flags),
 * so callers using the swapped order still reach the member.
 */
internal fun Composer.shouldExecute(forced: Int, parametersChanged: Boolean): Boolean =
    shouldExecute(parametersChanged, forced)

/**
 * Each name pins one primitive overload of changed, so the call resolves to it rather than to the
 * Any? overload.
 */
internal fun Composer.changedInt(value: Int): Boolean = changed(value)
internal fun Composer.changedLong(value: Long): Boolean = changed(value)
internal fun Composer.changedFloat(value: Float): Boolean = changed(value)
internal fun Composer.changedBoolean(value: Boolean): Boolean = changed(value)

/** The restart lambda of a recompose scope: any (Composer, Int) function object. */
internal var ScopeUpdateScope.restartBlock: Any?
    get() = null
    set(value) {
        // Setting installs value as the scope's restart lambda; a value that is not a (Composer,
        // Int) function fails the cast here.
        updateScope(value as (Composer, Int) -> Unit)
    }

/** ComposeUiNode's constructor and setters (the layout node a Layout emits). */
object NodeSetters {
    /**
     * Each function is fetched from InlineLayouts once, when NodeSetters is first accessed, and
     * then shared by every later use.
     */
    @JvmField val nodeFactory: () -> Any? = InlineLayouts.nodeFactory()
    @JvmField val setMeasurePolicy: Function2<Any, MeasurePolicy, Unit> = InlineLayouts.setMeasurePolicy()
    @JvmField val setLocalMap: Function2<Any, CompositionLocalMap, Unit> = InlineLayouts.setLocalMap()
    @JvmField val setCompositeKeyHash: Function2<Any, Int, Unit> = InlineLayouts.setCompositeKeyHash()
    @JvmField val setModifier: Function2<Any, Modifier, Unit> = InlineLayouts.setModifier()
    @JvmField val initializer: Function1<Any, Unit> = InlineLayouts.initializer()
}

// ---- Layout ---------------------------------------------------------------------------------------

object Alignments {
    @JvmField val center: Alignment = Alignment.Center
    @JvmField val centerVertically: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val topStart: Alignment = Alignment.TopStart
}

object Arrangements {
    /**
     * Puts 8 dp between adjacent children, e.g. three items get two 8 dp gaps.
     */
    @JvmField val headerArrangement: Arrangement.Horizontal = Arrangement.spacedBy(8.dp)
}

object RowPolicies {
    fun rowMeasurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        InlineLayouts.rowMeasurePolicy(arrangement, alignment, composer, changed)
}

object BoxPolicies {
    /**
     * With propagateMinConstraints true, children receive the incoming minimum size; with false,
     * they may be smaller.
     */
    fun boxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        InlineLayouts.boxMeasurePolicy(alignment, propagateMinConstraints)
}

/**
 * align is a member extension of BoxScope, so it needs a BoxScope receiver; with(this) supplies
 * one.
 */
fun BoxScope.align(modifier: Modifier, alignment: Alignment): Modifier = with(this) { modifier.align(alignment) }

object FocusModifiers {
    fun focusRequester(modifier: Modifier, requester: FocusRequester): Modifier = modifier.focusRequester(requester)
}

object FoundationModifiers {
    /**
     * color holds packed Color bits and is unpacked before use.
     */
    fun background(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(color.toColor(), shape)
    fun horizontalScroll(modifier: Modifier, state: ScrollState): Modifier = modifier.horizontalScroll(state)
}

/** Density.toDp in compiled form: pixels to dp as a Float. */
fun Density.toDp(px: Int): Float = with(this) { px.toDp().value }

// ---- Colours (packed as Long, as Color's value) -------------------------------------------------

internal fun Long.toColor(): Color = Color(toULong())
/**
 * toULong and toLong reinterpret the same 64 bits, so Color(x.toULong()).toLong() == x and the two
 * conversions round-trip without loss.
 */
internal fun Color.toLong(): Long = value.toLong()

object ColorFunctions {
    @JvmField val white: Long = Color.White.toLong()
    @JvmField val black: Long = Color.Black.toLong()
    // Unpacks, replaces alpha and repacks; e.g. copy(white, 0.5f) is white at half opacity, as a
    // Long.
    fun copy(color: Long, alpha: Float): Long = color.toColor().copy(alpha = alpha).toLong()
}

// ---- Theme values ---------------------------------------------------------------------------------

/** The colour roles UiUtils uses, read from the Material theme. */
class Palette(
    val selectedBackground: Long,
    val background: Long,
    val emptyBackground: Long,
    val content: Long,
)

/** A theme value read through Composer.consume. */
class ThemeSlot(val read: (Composer) -> Any)

/**
 * The slot's own read function does the lookup and is given this composer, so it reads within the
 * current composition.
 */
internal fun Composer.consume(slot: ThemeSlot): Any = slot.read(this)

// ---- Material components in compiled form ---------------------------------------------------------

object ProgressIndicators {
    fun circular(modifier: Modifier, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int, gapSize: Float, composer: Composer, changed: Int, defaults: Int) =
        composeCall(composer) { CircularProgressIndicator(modifier) }
}

// ---- Animation --------------------------------------------------------------------------------------

// ---- Own helpers of UiUtils' composables --------------------------------------------------------------

object UiHelpers {
    /** Shows [millis] as local "HH:mm" through [content], labelled for accessibility by [label]. */
    fun timeBox(label: Function1<*, *>, millis: Long, content: Any, composer: Composer, changed: Int, defaults: Int) =
        composeCall(composer) {
            // A new SimpleDateFormat is made on each call, with the default locale and default
            // time zone; e.g. millis 0 reads "00:00" where the zone is UTC.
            val text = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(millis))
            // label is applied as the Box's semantics properties, attaching it to the node that
            // wraps the time text.
            Box(Modifier.semantics(properties = label as SemanticsPropertyReceiver.() -> Unit)) {
                // currentComposer is read inside Box's content, so content runs in that scope; the
                // formatted text is its one argument.
                invokeComposable(content, androidx.compose.runtime.currentComposer, text)
            }
        }

    /**
     * Arguments keep Constraints' own order, width pair then height pair; e.g. constraints(0, 200,
     * 0, 100) allows up to 200 by 100.
     */
    fun constraints(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Constraints =
        Constraints(minWidth, maxWidth, minHeight, maxHeight)
}

// ---- Dialog (the Android dialog window is not available here) --------------------------------------

// ---- Channel factory ------------------------------------------------------------------------------

// ---- IconCompat (API 28 direct calls) ---------------------------------------------------------------

// ---- Text measurement -------------------------------------------------------------------------------

/** The text measurer's cache: an LRU when sized, else the last entry only. */
class TextLayoutCache(capacity: Int) {
    /**
     * A capacity of 0 or below leaves lru null. lastKey and lastValue then form the only storage,
     * one entry.
     */
    val lru: LruCache<Any, Any>? = if (capacity > 0) LruCache(capacity) else null
    var lastKey: Any? = null
    var lastValue: Any? = null
}

fun MultiParagraphIntrinsics.hasStaleFonts(): Boolean = hasStaleResolvedFonts

fun MultiParagraphIntrinsics.maxIntrinsicWidth(): Float = maxIntrinsicWidth

// ---- Node bounds --------------------------------------------------------------------------------------

val Modifier.Node.attached: Boolean get() = isAttached

object NodeLookup {
    class LayoutNodeView(coordinates: LayoutCoordinates) {
        class Chain(coordinates: LayoutCoordinates) {
            val outerCoordinator: Any = LayoutCoordinator(coordinates)
        }

        val nodes = Chain(coordinates)
    }

    /**
     * node.node must be a DelegatableNode or the cast throws. Its layout coordinates go into a
     * LayoutNodeView, whose nodes.outerCoordinator wraps them in a LayoutCoordinator.
     */
    fun requireLayoutNode(node: BoundedNode): LayoutNodeView =
        LayoutNodeView((node.node as androidx.compose.ui.node.DelegatableNode).requireLayoutCoordinates())
}

// ---- Vector groups ------------------------------------------------------------------------------------

/** A drawable vector element that can be invalidated. */
abstract class VectorElement {
    /**
     * Counts invalidate calls; it starts at 0 and only grows.
     */
    var invalidations = 0
    fun invalidate() {
        invalidations++
    }
}

/** A path element: path commands, fill and trim, built into an android Path. */
class PathNode : VectorElement() {
    class PathHolder {
        val androidPath = android.graphics.Path()
    }

    var pathData: List<androidx.compose.ui.graphics.vector.PathNode> = emptyList()
    var isPathDirty = false
    val path = PathHolder()
    var fill: Brush? = null
    var isTrimPathDirty = false
    /**
     * 1.0f ends the trim at the path's end, so a fresh node trims nothing.
     */
    var trimPathEnd = 1.0f
}

// ---- The skip badge's icon ------------------------------------------------------------------------------
