// Own helper: Java-callable forms of the Compose calls that the decompiled classes of this package make by hand.
@file:JvmName("ComposeCalls")

package app.player.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp
import androidx.compose.ui.focus.focusRequester

/** A @Composable lambda is at run time a Function2<Composer, Int, Unit>; only the force bit of [changed] is passed. */
@Suppress("UNCHECKED_CAST")
internal fun composeWith(composer: Composer, changed: Int, body: @Composable () -> Unit) {
    (body as (Composer, Int) -> Unit).invoke(composer, changed and 1)
}

/** The filled tick-square icon, built on first use. */
@JvmField
var tickSquare: ImageVector? = null

/** PathFillType.NonZero, the default fill type of a vector path. */
const val DEFAULT_FILL_TYPE: Int = 0

/**
 * Converts the value to dp, so spacedBy(8f) puts 8 dp between items on either axis.
 */
fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)

/** Updater.set: writes [value] into the current layout node when it differs from the last one. */
fun <T, V> update(setter: T.(V) -> Unit, composer: Composer, value: V) {
    // The setter also runs on a newly inserted node, where there is no earlier value to compare
    // against.
    Updater<T>(composer).set(value, setter)
}

/**
 * The key hash is the compared value, so the setter runs only on insertion or when the hash
 * changes.
 */
fun <T> updateKeyHash(composer: Composer, hash: Int, setter: T.(Int) -> Unit) {
    Updater<T>(composer).set(hash, setter)
}

fun <T> applyUpdate(composer: Composer, block: T.() -> Unit) {
    // reconcile applies block to the node on every call, with no comparison to earlier values.
    Updater<T>(composer).reconcile(block)
}

/** A composable lambda remembered in the composer under [key]. */
fun rememberLambda(key: Int, block: Any, composer: Composer): ComposableLambda =
    composableLambda(composer, key, true, block)

/**
 * The same width and height serve as the dp size and as the viewport, so path coordinates map one
 * to one onto dp.
 */
fun vectorBuilder(name: String, width: Float, height: Float): ImageVector.Builder =
    ImageVector.Builder(name, width.dp, height.dp, width, height)

/**
 * Only the fill is set; stroke and fill type keep the builder's defaults, which are no stroke and
 * nonzero.
 */
fun addPath(builder: ImageVector.Builder, nodes: List<PathNode>, fill: SolidColor): ImageVector.Builder =
    builder.addPath(nodes, fill = fill)

/**
 * Color(Long) reads the low 32 bits as ARGB, so 0xFFFFFFFF gives opaque white.
 */
fun solidColor(argb: Long): SolidColor = SolidColor(Color(argb))

/** material3 Icon; from Java: icon(vector, description, modifier, tint, composer, changed, defaults). */
@Composable
fun icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier? = null, tint: Long? = null) {
    // A null modifier becomes the empty Modifier. A null tint falls back to
    // LocalContentColor.current; any other tint is read by Color(Long) as ARGB.
    Icon(imageVector, contentDescription, modifier ?: Modifier, if (tint == null) LocalContentColor.current else Color(tint))
}

fun padding(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
    modifier.padding(horizontal = horizontal.dp, vertical = vertical.dp)

/** LazyColumn; the callers pass the other arguments at their defaults (null / false). */
@Composable
fun lazyColumn(
    modifier: Modifier?,
    state: LazyListState,
    contentPadding: Any?,
    reverseLayout: Any?,
    verticalArrangement: Arrangement.Vertical?,
    horizontalAlignment: Any?,
    userScrollEnabled: Boolean,
    flingBehavior: Any?,
    content: LazyListScope.() -> Unit,
) {
    // contentPadding, reverseLayout, horizontalAlignment, userScrollEnabled and flingBehavior are
    // not forwarded, so LazyColumn uses its own defaults for them.
    LazyColumn(
        modifier = modifier ?: Modifier,
        state = state,
        verticalArrangement = verticalArrangement ?: Arrangement.Top,
        content = content,
    )
}

/** LazyRow; the callers pass the other arguments at their defaults (null / false). */
@Composable
fun lazyRow(
    modifier: Modifier?,
    state: LazyListState,
    contentPadding: Any?,
    horizontalArrangement: Arrangement.Horizontal?,
    verticalAlignment: Any?,
    flingBehavior: Any?,
    reverseLayout: Boolean,
    userScrollEnabled: Any?,
    content: LazyListScope.() -> Unit,
) {
    // Only the modifier, state, arrangement and content reach LazyRow; a null arrangement becomes
    // Arrangement.Start.
    LazyRow(
        modifier = modifier ?: Modifier,
        state = state,
        horizontalArrangement = horizontalArrangement ?: Arrangement.Start,
        content = content,
    )
}


/** Modifier.focusRequester, as a plain function for the decompiled call sites. */
fun attachFocus(modifier: Modifier, requester: androidx.compose.ui.focus.FocusRequester): Modifier =
    modifier.focusRequester(requester)

/** A LazyListState remembered in the composer (the explicit-composer form of rememberLazyListState). */
fun rememberListState(composer: Composer): LazyListState {
    // The fixed key gives the state its own slot; start and end must stay paired on every path.
    composer.startReplaceGroup(-1260151012)
    var state = composer.rememberedValue()
    // Empty marks a slot that has never been written. The state is therefore created once, on
    // first composition, and the same instance is returned afterwards, so the scroll position
    // survives recomposition.
    if (state === Composer.Empty) {
        state = LazyListState()
        composer.updateRememberedValue(state)
    }
    composer.endReplaceGroup()
    return state as LazyListState
}

/** LaunchedEffect(key) running [block], for the explicit-composer call sites. */
@Suppress("UNCHECKED_CAST")
fun launchedEffect(block: Function2<*, *, *>, composer: Composer, key: Any?) {
    // Passing 0 means no force bit. LaunchedEffect restarts the coroutine when key changes and
    // cancels it when this leaves the composition.
    composeWith(composer, 0) {
        androidx.compose.runtime.LaunchedEffect(key) {
            (block as suspend kotlinx.coroutines.CoroutineScope.() -> Unit).invoke(this)
        }
    }
}

/**
 * Lets the content measure at its own width rather than the incoming minimum; it is centred
 * horizontally by default.
 */
fun wrapContentWidth(modifier: Modifier): Modifier = modifier.wrapContentWidth()
