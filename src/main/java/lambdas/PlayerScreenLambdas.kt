/*
 * Builds the player screen's callbacks as plain factory functions: close, back and focus actions,
 * a debounced seek, a lifecycle resume/pause effect, and restart lambdas that call PlayerBridge
 * functions again. In RestartPair the kind argument picks which PlayerBridge function runs. Focus
 * requests are wrapped in try/catch, because FocusRequester.requestFocus throws
 * IllegalStateException when the requester is not attached to a focus target, and the catch turns
 * that case into a no-op. The visibility and position states arrive as MutableState<Any?> or
 * State<Any?> and are cast to Boolean or Long when read, so they must hold those types.
 */
@file:Suppress("FunctionName", "UNUSED_PARAMETER", "UNCHECKED_CAST")

package lambdas

// Names that the player screen (app.player.ui.PlayerBridge, compiled form) uses for its lambdas: R8 merged most of
// them into classes whose kind picks the body (SwitchLambda, ProviderFactory); the rest are written here.

import android.app.Activity
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.media3.exoplayer.ExoPlayer
import app.player.ui.PlayerBridge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Function0 merged over kinds (27: previous video, 28: next video, 29 and up: the lock flag). */
typealias IndexedAction = app.callbacks.ProviderFactory

/** The close button (kind 11): finishes the activity. */
fun CaptureAction(activity: Activity?, kind: Int): () -> Unit = { activity?.finish() }

/** The screen's focus events (kind 16): focus that lands on the screen itself goes on to the play button. */
fun CaptureFunction(focus: FocusRequester, kind: Int): (FocusState) -> Unit = { state ->
    if (state.isFocused) {
        try {
            // The screen only passes focus on: when it gains focus, the request moves focus
            // straight to the requester's target.
            focus.requestFocus()
        } catch (e: IllegalStateException) {
            // Not attached.
        }
    }
}

/**
 * The graphics layers of the top (kind 5) and bottom (kind 6) bars. The compiled blocks set no layer property that
 * survived, so both leave the layer at its defaults.
 */
fun IndexedFunction(kind: Int): GraphicsLayerScope.() -> Unit = {}

/**
 * Back (kind 7): hides the controls (the focus stays on the play button) when they are up, else leaves the screen.
 */
fun TripleAction(activity: Activity?, controlsVisible: MutableState<Any?>, focus: FocusRequester, kind: Int): () -> Unit = {
    if (controlsVisible.value as Boolean) {
        // With the controls up, back only hides them; closing the activity takes a second back
        // press once they are hidden.
        controlsVisible.value = false
        try {
            focus.requestFocus()
        } catch (e: IllegalStateException) {
            // Not attached.
        }
    } else {
        // With a null activity, a back press while the controls are hidden does nothing.
        activity?.finish()
    }
}

/** How long the pending skip waits for more presses before it seeks. */
const val SKIP_SETTLE_MS = 700L

/**
 * The debounced skip (kind 23): keyed on the last skip press, it waits for the presses to settle, then seeks the
 * player by the pending amount ([watched], in ms) from its current position (else from [position]) and clears it.
 */
fun TripleSuspendBlock(player: ExoPlayer?, watched: MutableLongState, position: State<Any?>, completion: Any?, kind: Int): suspend CoroutineScope.() -> Unit = {
    if (watched.longValue != 0L) {
        // The debounce comes from this wait: the pending amount is read only after 700 ms, so
        // presses added in the meantime are included. A caller that restarts the block cancels the
        // earlier wait.
        delay(SKIP_SETTLE_MS)
        // Read again after the wait, because presses during the delay may have changed the amount.
        val pending = watched.longValue
        if (player != null && pending != 0L) {
            // currentPosition is used unless it is negative; in that case position's value is cast
            // to Long, so it must hold a Long.
            val from = player.currentPosition.takeIf { it >= 0L } ?: (position.value as Long)
            val duration = player.duration
            val target = from + pending
            // From 10000 ms with pending 30000 and duration 25000, the target 40000 is clamped to
            // 25000. Pending -15000 gives -5000 and seeks to 0. If the duration is not above 0,
            // only the lower bound applies.
            player.seekTo(if (duration > 0L) target.coerceIn(0L, duration) else target.coerceAtLeast(0L))
        }
        // Cleared even when the player is null, so a skip made without a player is dropped instead
        // of being applied later.
        watched.longValue = 0L
    }
}

/**
 * LifecycleResumeEffect's DisposableEffect block (kind 3): runs [effects] on each resume of [owner] and its pause
 * or dispose result on each pause and on dispose.
 */
class TripleFunction(
    private val owner: LifecycleOwner?,
    private val scope: LifecycleResumePauseEffectScope,
    private val effects: Function1<*, *>,
    private val kind: Int,
) : (DisposableEffectScope) -> DisposableEffectResult {
    /**
     * Registers one observer for each effect run. ON_RESUME runs effects and keeps the result, and
     * ON_PAUSE runs that result's pause-or-dispose step. Since result is cleared after each run,
     * every result's cleanup runs once, on pause or on dispose, whichever comes first.
     */
    override fun invoke(effectScope: DisposableEffectScope): DisposableEffectResult {
        // owner must be non-null; a null owner throws NullPointerException here, when the effect
        // first runs.
        val lifecycle = owner!!.lifecycle
        var result: LifecyclePauseOrDisposeEffectResult? = null
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                // effects is cast unchecked to a function of the scope, and the same scope
                // instance is passed on every resume.
                Lifecycle.Event.ON_RESUME -> result =
                    (effects as (LifecycleResumePauseEffectScope) -> LifecyclePauseOrDisposeEffectResult).invoke(scope)
                Lifecycle.Event.ON_PAUSE -> {
                    result?.runPauseOrOnDisposeEffect()
                    result = null
                }
                else -> {}
            }
        }
        // Lifecycle delivers the catch-up events to a newly added observer, so adding it while the
        // owner is already resumed runs effects straight away.
        lifecycle.addObserver(observer)
        return object : DisposableEffectResult {
            override fun dispose() {
                // The observer is removed first, so no further lifecycle event can start a new
                // effect run after this final cleanup.
                lifecycle.removeObserver(observer)
                result?.runPauseOrOnDisposeEffect()
                result = null
            }
        }
    }
}

// ---- Restart lambdas: recompose a function of PlayerBridge with the arguments it had ----------------------------

fun RestartSingle(player: ExoPlayer, changed: Int, kind: Int): (Composer, Int) -> Unit = { composer, _ ->
    PlayerBridge.playerScreen(player, composer, changed or 1)
}

/** Kind 9: chapterAndSpeedButtons; kind 10: trackButtons. */
fun RestartPair(changed: Int, kind: Int, first: Any?, second: Any?): (Composer, Int) -> Unit = { composer, _ ->
    if (kind == 9) {
        // changed or 1 sets bit 0 of the changed flags, the bit Compose restart lambdas set to
        // make the call run instead of skipping.
        PlayerBridge.chapterAndSpeedButtons(first as () -> Unit, second as () -> Unit, composer, changed or 1)
    } else {
        // Every kind other than 9 lands here, so first and second must then be MutableStates.
        PlayerBridge.trackButtons(first as MutableState<Any?>, second as MutableState<Any?>, composer, changed or 1)
    }
}

/**
 * The Int passed to the lambda is not read; the changed value captured when the lambda was built
 * is reused on every call.
 */
fun RestartTriple(changed: Int, kind: Int, player: ExoPlayer, focus: FocusRequester, onPause: () -> Unit): (Composer, Int) -> Unit =
    { composer, _ -> PlayerBridge.playbackButtons(player, focus, onPause, composer, changed or 1) }
