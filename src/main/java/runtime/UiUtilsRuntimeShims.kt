/*
 * Runs Compose effects, remembered values and node updates for UiUtils' composables, with the
 * composer passed as an explicit argument. Effects and remembers go through composeCall. The
 * blocks arrive as untyped functions and are cast to the lambda shapes Compose expects. set reads
 * and writes one remembered slot per call, so calls must come in the same order on every
 * composition.
 */
@file:Suppress("UNCHECKED_CAST", "FunctionName", "ClassName", "PropertyName", "UNUSED_PARAMETER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package runtime

// Helpers that UiUtils' composables (com.google.common.util.concurrent.UiUtils, compiled form) call under this name.

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberUpdatedState
import kotlinx.coroutines.CoroutineScope
import com.google.common.util.concurrent.*

object RuntimeCalls {
    fun launchedEffect(block: Function2<*, *, *>, composer: Composer, key: Any?) = composeCall(composer) {
        LaunchedEffect(key) { (block as suspend CoroutineScope.() -> Unit).invoke(this) }
    }

    fun disposableEffect(key: Any?, effect: Function1<*, *>, composer: Composer) = composeCall(composer) {
        DisposableEffect(key) { (effect as (DisposableEffectScope) -> DisposableEffectResult).invoke(this) }
    }

    fun sideEffect(effect: Function0<*>, composer: Composer) = composeCall(composer) {
        SideEffect { effect.invoke() }
    }

    fun rememberCompositionContext(composer: Composer): CompositionContext =
        composeCall(composer) { rememberCompositionContext() }

    fun rememberUpdatedState(value: Any?, composer: Composer): State<Any?> =
        composeCall(composer) { rememberUpdatedState(value) }

    fun mutableStateOf(value: Any?): MutableState<Any?> = androidx.compose.runtime.mutableStateOf(value)

    /** Updater.set: applies [setter] to the node when inserting or when [value] changed. */
    fun <V> set(setter: Function2<*, *, *>, composer: Composer, value: V) {
        // Example: with 5 remembered, a value of 5 skips the setter, while a value of 6 stores 6
        // and applies the setter to the current node. While inserting, the setter runs regardless
        // of the remembered value.
        if (composer.inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            composer.apply<V, Any?>(value) { (setter as (Any?, V) -> Unit).invoke(this, it) }
        }
    }

    // The hash is treated like any other value, so the setter runs only for a new node or when the
    // hash changes.
    fun setCompositeKeyHash(composer: Composer, hash: Int, setter: Function2<*, *, *>) = set(setter, composer, hash)

    /** Updater.init: applies [initializer] to a node being inserted. */
    fun initialize(composer: Composer, initializer: Function1<*, *>) {
        // A reused node is left as it is; the initializer runs once, when the node is inserted.
        if (composer.inserting) {
            composer.apply<Unit, Any?>(Unit) { (initializer as (Any?) -> Unit).invoke(this) }
        }
    }
}
