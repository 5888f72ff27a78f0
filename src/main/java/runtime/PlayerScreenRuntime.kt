/*
 * Gives the player screen one entry point for each Compose effect and state builder, with the
 * composer passed as an explicit argument. Most members forward to RuntimeCalls. collectState and
 * disposableEffect run their Compose calls directly through composeCall.
 */
@file:Suppress("UNCHECKED_CAST", "FunctionName")

package runtime

// Names that the player screen (app.player.ui.PlayerBridge, compiled form) uses for the Compose runtime.

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import com.google.common.util.concurrent.composeCall
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** The runtime's effects and state builders in compiled-call form. */
object Effects {
    fun stateOf(value: Any?): MutableState<Any?> = RuntimeCalls.mutableStateOf(value)

    /** collectAsState: a StateFlow starts from its own value, any other flow from [initial]. */
    fun collectState(flow: Flow<*>, initial: Any?, context: CoroutineContext?, composer: Composer, changed: Int, defaults: Int): State<Any?> =
        composeCall(composer) {
            // A null context falls back to EmptyCoroutineContext, so collection runs in the
            // composition's own effect scope.
            val ctx = context ?: EmptyCoroutineContext
            // A StateFlow starts from its current value and ignores initial. Any other flow shows
            // initial until its first emission.
            if (flow is StateFlow<*>) (flow as StateFlow<Any?>).collectAsState(ctx) else (flow as Flow<Any?>).collectAsState(initial, ctx)
        }

    fun sideEffect(effect: Function0<*>, composer: Composer) = RuntimeCalls.sideEffect(effect, composer)

    fun disposableEffect(key1: Any?, key2: Any?, effect: Function1<*, *>, composer: Composer) = composeCall(composer) {
        // Restarts when either key changes: the old effect's dispose runs before the effect is
        // invoked again.
        androidx.compose.runtime.DisposableEffect(key1, key2) {
            (effect as (androidx.compose.runtime.DisposableEffectScope) -> androidx.compose.runtime.DisposableEffectResult).invoke(this)
        }
    }

    fun launchedEffect(block: Function2<*, *, *>, composer: Composer, key: Any?) = RuntimeCalls.launchedEffect(block, composer, key)

    /**
     * Node setters go through RuntimeCalls.set, so a setter runs only when the node is inserted or
     * when its value has changed.
     */
    fun <V> applySetter(setter: Function2<*, *, *>, composer: Composer, value: V) = RuntimeCalls.set(setter, composer, value)

    fun applyHash(composer: Composer, hash: Int, setter: Function2<*, *, *>) = RuntimeCalls.setCompositeKeyHash(composer, hash, setter)

    fun applyInit(composer: Composer, initializer: Function1<*, *>) = RuntimeCalls.initialize(composer, initializer)
}
