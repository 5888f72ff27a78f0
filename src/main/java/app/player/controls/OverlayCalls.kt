// Own helpers for the invented names that PlayerOverlayLambda calls in decompiled form (explicit composer): the
// Composer calls, the layout-node updaters, modifiers, shapes, colours, spacer, text and the surface button, each
// over the public Compose API. A @Composable lambda is at run time a Function2<Composer, Int, R>, which is how the
// composable bodies here are run with the caller's composer.
package app.player.controls

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.materialize
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import unnamed.MediaSegment

/**
 * Runs body with the given composer and changed flags, so it composes into the caller's current
 * group; the cast holds only for a composable lambda with no parameters.
 */
@Suppress("UNCHECKED_CAST")
private fun <R> runComposable(composer: Composer, changed: Int, body: @Composable () -> R): R =
    (body as (Composer, Int) -> R).invoke(composer, changed)

/**
 * Reinterprets the 64 bits as a Color; this is the inverse of Color.value.toLong(), so Colors.TEXT
 * comes back as white.
 */
private fun colorOf(packed: Long): Color = Color(packed.toULong())

// Composer calls under their decompiled names.
internal fun Composer.end(node: Boolean) = if (node) endNode() else endReplaceGroup()

/**
 * True when the current group's inputs are unchanged and nothing has invalidated it, so its body
 * can be skipped.
 */
internal fun Composer.canSkip(): Boolean = skipping

internal fun Composer.localMap() = currentCompositionLocalMap

/** Updater.set / reconcile on the current layout node; the setters are ComposeNodeOps'. */
@Suppress("UNCHECKED_CAST")
internal object NodeUpdater {
    /**
     * Updater.set runs the setter only when the node is being inserted or when the value differs
     * from the one remembered last time.
     */
    fun <V> update(setter: Function2<*, *, *>, composer: Composer, value: V) =
        Updater<Any?>(composer).set(value, setter as Any?.(V) -> Unit)

    fun updateKeyHash(composer: Composer, hash: Int, setter: Function2<*, *, *>) =
        Updater<Any?>(composer).set(hash, setter as Any?.(Int) -> Unit)

    /**
     * reconcile runs the hook on every recomposition, whether or not anything changed.
     */
    fun runHook(composer: Composer, hook: Function1<*, *>) = Updater<Any?>(composer).reconcile(hook as Any?.() -> Unit)
}

internal object ModifierMaterializer {
    /**
     * Expands composed modifiers, such as the focus outline below, in this composer's context; a
     * composed modifier must be materialized before it is set on a node.
     */
    fun materialize(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)
}

internal object Lambdas {
    /**
     * The key identifies the lambda's slot: the same key on recomposition reuses the held instance
     * and swaps in the new block, which is tracked for invalidation.
     */
    fun remember(key: Int, block: Any, composer: Composer): ComposableLambda = composableLambda(composer, key, true, block)
}

// Layout.
internal fun AlignmentSelector(@Suppress("UNUSED_PARAMETER") kind: Int): Any? = null

/** A horizontal arrangement with [space] dp between children. */
internal fun SpacedArrangement(space: Float, @Suppress("UNUSED_PARAMETER") rtlMirror: Boolean, @Suppress("UNUSED_PARAMETER") alignment: Any?): Arrangement.Horizontal =
    Arrangement.spacedBy(space.dp)

internal object Arrangements {
    // Puts space dp between neighbouring children, and alignment places the spaced group when
    // there is room to spare; for example, 8f gives 8 dp gaps.
    fun spacedBy(space: Float, alignment: Alignment.Vertical): Arrangement.Vertical = Arrangement.spacedBy(space.dp, alignment)
}

/** RowScope's weight for a child of the hand-built row. */
internal fun WeightElement(weight: Float, fill: Boolean): Modifier = LayoutWeights.weight(weight, fill)

/**
 * In padding, bit 2 of defaults drops the vertical value: padding(m, 16f, 99f, 2) gives 16 dp left
 * and right and none above or below.
 */
internal object LayoutModifiers {
    /** padding(horizontal, vertical) with the defaults mask of the compiled call (2: vertical is default). */
    fun padding(modifier: Modifier, horizontal: Float, vertical: Float, defaults: Int): Modifier =
        modifier.padding(horizontal = horizontal.dp, vertical = if (defaults and 2 != 0) 0.dp else vertical.dp)

    fun aspectRatio(modifier: Modifier, ratio: Float): Modifier = modifier.aspectRatio(ratio)
}

internal object Spacers {
    /**
     * Composes an empty Spacer; only the modifier gives it a size.
     */
    fun spacer(modifier: Modifier, composer: Composer, changed: Int) = runComposable(composer, changed) { Spacer(modifier) }
}

// Modifiers, shapes and colours.
internal object FocusModifiers {
    fun withRequester(modifier: Modifier, requester: FocusRequester): Modifier = modifier.focusRequester(requester)
}

internal object FoundationModifiers {
    /** clickable with the defaults mask of the compiled call: only onClick is given. */
    fun clickable(modifier: Modifier, @Suppress("UNUSED_PARAMETER") enabled: Boolean, onClick: () -> Unit, @Suppress("UNUSED_PARAMETER") defaults: Int): Modifier =
        modifier.clickable(onClick = onClick)

    fun background(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(colorOf(color), shape)
}

internal object ClipModifiers {
    fun clip(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)
}

internal object Shapes {
    /**
     * One radius in dp for all four corners.
     */
    fun rounded(radius: Float): Shape = RoundedCornerShape(radius.dp)

    @JvmField val ROUND: Shape = CircleShape
}

internal object Colors {
    /**
     * Colours are kept as their packed Long bits, and colorOf turns them back into Color.
     */
    @JvmField val SCRIM: Long = Color.Black.value.toLong()
    @JvmField val TEXT: Long = Color.White.value.toLong()

    /**
     * Keeps the colour and replaces its alpha, so withAlpha(SCRIM, 0.5f) is half-transparent
     * black.
     */
    fun withAlpha(color: Long, alpha: Float): Long = colorOf(color).copy(alpha = alpha).value.toLong()
}

internal object Checks {
    /**
     * Returns Nothing, so callers can use it where a value is expected; it always throws.
     */
    fun illegalArgument(message: String): Nothing = throw IllegalArgumentException(message)
}

/** The focus styling of the app's controls: the focus border in [color], shown only while focused. */
internal object StyleModifiers {
    /**
     * Returns the modifier unchanged; the focus look comes from outline.
     */
    fun styled(@Suppress("UNUSED_PARAMETER") composer: Composer, modifier: Modifier): Modifier = modifier

    /**
     * composed gives each use site its own remembered focus flag; the width is in dp.
     */
    fun outline(modifier: Modifier, color: Long, width: Int, shape: Shape, @Suppress("UNUSED_PARAMETER") defaults: Int): Modifier =
        modifier.composed {
            var focused by remember { mutableStateOf(false) }
            // The border exists only while the element is focused, so unfocused controls draw no
            // outline at all.
            val border = if (focused) Modifier.border(width.dp, colorOf(color), shape) else Modifier
            // onFocusChanged comes first, so it sees the focus of the modified element and flips
            // the flag that chooses the border.
            onFocusChanged { focused = it.isFocused }.then(border)
        }
}

// Theme values read through composition locals.
internal class Palette(@JvmField val accent: Long)

internal object PaletteLocals {
    /**
     * A static local: with no provider, the accent is the light scheme's primary colour, and a
     * change in a provided value recomposes everything below the provider.
     */
    @JvmField val CURRENT = staticCompositionLocalOf { Palette(lightColorScheme().primary.value.toLong()) }
}

internal class TextStyles(@JvmField val titleStyle: TextStyle)

internal object TypographyLocals {
    /**
     * With no provider, titles use the default typography's titleMedium.
     */
    @JvmField val CURRENT = staticCompositionLocalOf { TextStyles(Typography().titleMedium) }
}

/**
 * A null modifier becomes a plain Modifier; Text gets the colour through colorOf and the style as
 * given.
 */
internal object TextViews {
    /** material3 Text in the compiled-call form; only the text, the colour and the style are given. */
    fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, letterSpacing: Long, textAlign: Any?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle,
        composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = runComposable(composer, changed) { Text(text, modifier ?: Modifier, color = colorOf(color), style = style) }
}

internal object Buttons {
    /** A clickable surface in [containerColor] with [content]; the other arguments are the compiled defaults. */
    fun button(
        modifier: Modifier, onClick: () -> Unit, a: Boolean, enabled: Boolean, c: Boolean, containerColor: Long,
        contentColor: Long, e: Long, f: Long, shape: Any?, elevation: Float, content: ComposableLambda,
        composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = runComposable(composer, changed and 1) {
        // Surface's own default derives the content colour from the container colour through
        // contentColorFor.
        Surface(onClick = onClick, modifier = modifier, enabled = enabled, color = colorOf(containerColor)) {
            // The content is cast to a composable with no parameters and called inside the
            // surface.
            @Suppress("UNCHECKED_CAST")
            (content as @Composable () -> Unit)()
        }
    }
}

/** The skip button's label: the segment's name. */
internal class OverlayButtonContent(
    private val kind: Int,
    private val segment: MediaSegment,
    private val showDivider: Boolean,
) : (Composer, Int) -> Unit {
    /**
     * Draws only the segment's name, as plain Text.
     */
    override fun invoke(composer: Composer, changed: Int) = runComposable(composer, changed and 1) { Text(segment.name) }
}
