/*
 * Adapts members of the Compose runtime, Compose graphics, kotlinx.coroutines,
 * kotlinx.serialization and okio into plain-named functions and properties of this package, so
 * callers reach them by these names. Each helper forwards straight to the receiver it is called on
 * and keeps no state of its own. The file-level suppressions let these forwards read library
 * members this package cannot normally see, such as the coroutine field of a timeout exception.
 * They also permit the unchecked cast in the restart-scope setter.
 */
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "NOTHING_TO_INLINE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.player.ui

// Helpers that PlayerBridge (compiled form, same package) calls under these names: the Composer in compiled form,
// restart scopes.

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import okio.FileSystem
import okio.Path

// ---- Composer in compiled form --------------------------------------------------------------------

/** Composer.shouldExecute with the compiled argument order (force bit first). */
internal fun Composer.shouldExecute(forced: Int, parametersChanged: Boolean): Boolean =
    shouldExecute(parametersChanged, forced)

/** Closes a node (true) or a replace group (false). */
internal fun Composer.endGroup(node: Boolean) {
    // The flag must match the kind of group the caller opened, since ending the wrong kind leaves
    // the composer's group stack out of order.
    if (node) endNode() else endReplaceGroup()
}

internal fun Composer.currentLocals(): CompositionLocalMap = currentCompositionLocalMap

internal fun Composer.isSkipping(): Boolean = skipping

internal fun Composer.isDefaultsInvalid(): Boolean = defaultsInvalid

/** MutableLongState's read()/write(): its long value. */
internal fun androidx.compose.runtime.MutableLongState.read(): Long = longValue

internal fun androidx.compose.runtime.MutableLongState.write(value: Long) {
    longValue = value
}

/** The restart lambda of a recompose scope: a (Composer, Int) function object. */
internal var ScopeUpdateScope.block: Any?
    get() = null
    set(value) {
        // Reading this property always returns null; only assignment has an effect. The assigned
        // value must be a two-argument function, or the cast fails with ClassCastException.
        updateScope(value as (Composer, Int) -> Unit)
    }

// ---- Colours ------------------------------------------------------------------------------------------

/** Black as a packed colour value: the base of the bars' gradients. */
internal val Color.Companion.baseColor: Long get() = Color.Black.value.toLong()

/** [color] (a packed colour value) with [alpha]. */
internal fun Color.Companion.withAlpha(color: Long, alpha: Float): Long =
    Color(color.toULong()).copy(alpha = alpha).value.toLong()

// ---- Library fields under their compiled names ---------------------------------------------------------

/** The coroutine whose timeout raised this exception (kotlinx.coroutines keeps it in an internal field). */
internal val TimeoutCancellationException.n: Any? get() = coroutine

internal fun KSerializer<*>.descriptor(): SerialDescriptor = descriptor

internal fun SerialDescriptor.isNullable(): Boolean = isNullable

/**
 * mustCreate goes straight to okio's sink: when true, opening fails if the file already exists;
 * when false, an existing file is truncated and written from the start.
 */
internal fun FileSystem.openSink(file: Path, mustCreate: Boolean) = sink(file, mustCreate)
