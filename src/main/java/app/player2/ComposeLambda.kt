package app.player2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.media3.exoplayer.ExoPlayer
import androidx.compose.animation.AnimatedVisibilityScope
import app.player.ui.SpeedLabel
import com.google.common.util.concurrent.UiUtils

/** Content of the guide overlay: the player surface, with the overlay's flag as [PlayerView]'s showContent. */
fun guideOverlayContent(
    player: ExoPlayer,
    resizeMode: State<Int>,
    useController: State<Boolean>,
    surfaceVisible: State<Boolean>,
    content: @Composable (ExoPlayer) -> Unit
): @Composable AnimatedVisibilityScope.(Boolean) -> Unit = { showContent ->
    PlayerView(player, resizeMode, useController, surfaceVisible, content, showContent)
}

/** Content of the next-up overlay: the player surface, with the overlay's flag as [PlayerView]'s showContent. */
fun nextUpOverlayContent(
    player: ExoPlayer,
    resizeMode: State<Int>,
    useController: State<Boolean>,
    surfaceVisible: State<Boolean>,
    content: @Composable (ExoPlayer) -> Unit
): @Composable AnimatedVisibilityScope.(Boolean) -> Unit = { showContent ->
    PlayerView(player, resizeMode, useController, surfaceVisible, content, showContent)
}

/** One row of the playback speed list; the row matching [currentSpeed] is marked as selected. */
fun speedItemContent(
    speeds: List<Float>,
    currentSpeed: Float,
    focusRequesters: List<FocusRequester>,
    player: ExoPlayer,
    onDismiss: () -> Unit
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val speed = speeds[index]
    val selected = speed == currentSpeed
    val modifier = Modifier.fillMaxWidth().focusRequester(focusRequesters[index])
    val onClick = {
        player.setPlaybackSpeed(speed)
        onDismiss()
    }
    UiUtils.optionChip(modifier, onClick, selected) { SpeedLabel(speed) }
}

/**
 * The compiled lambda-class form that PlayerScaffold builds: kind 0 is [guideOverlayContent], any other
 * kind [nextUpOverlayContent].
 */
@Suppress("UNCHECKED_CAST")
class ComposeLambda(
    player: ExoPlayer,
    resizeMode: State<Int>,
    useController: State<Boolean>,
    surfaceVisible: State<Boolean>,
    content: Any,
    kind: Int,
) : (Any?, Any?, Composer, Int) -> Unit {
    private val body = (if (kind == 0) {
        guideOverlayContent(player, resizeMode, useController, surfaceVisible, content.composable())
    } else {
        nextUpOverlayContent(player, resizeMode, useController, surfaceVisible, content.composable())
    }).composable<(Any?, Any?, Composer, Int) -> Unit>()

    override fun invoke(scope: Any?, showContent: Any?, composer: Composer, changed: Int) = body(scope, showContent, composer, changed)
}

// An unchecked cast: Kotlin's checked cast to a function type reads a composable lambda, which has
// every arity, as the first one it implements.
@Suppress("UNCHECKED_CAST")
internal fun <T> Any.composable(): T = this as T
