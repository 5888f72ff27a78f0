/*
 * Shows a playback-speed dialog for an ExoPlayer as a Compose function that drives restart and
 * replace groups directly. It finds the current speed's index in a fixed list, remembers one focus
 * requester per speed, and launches an effect keyed on the index, requesters and list state before
 * handing them to the dialog content. The restart scope at the end re-runs show with the same
 * player, dismiss callback and changed flags.
 */
package app.player.ui2

import androidx.compose.runtime.Composer
import androidx.compose.ui.focus.FocusRequester
import androidx.media3.exoplayer.ExoPlayer

object PlaybackSpeedDialog {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val playbackSpeeds: List<Float> =
        listOf(*arrayOf(0.25f, 0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 1.75f, 2.0f)) as List<Float>

    @JvmStatic
    fun show(
        player: ExoPlayer,
        onDismissRequest: () -> Unit,
        composer: Composer,
        changed: Int,
    ) {
        composer.startRestartGroup(1724998843)
        if ((((if (composer.changedInstance(player)) 4 else 2) or changed) and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val speedRef = kotlin.jvm.internal.Ref.FloatRef()
            speedRef.element = player.playbackParameters.speed
            val speed: Float = speedRef.element
            val speeds = playbackSpeeds
            var speedIndex = speeds.indexOf(speed)
            // A speed outside the list, such as 1.1f, gives indexOf -1 and is treated as index 0,
            // the 0.25 entry.
            if (speedIndex < 0) {
                speedIndex = 0
            }
            val listState = rememberListState(composer)
            composer.startReplaceGroup(-316005192)
            var remembered = composer.rememberedValue()
            val empty = Composer.Empty
            // Requesters are created only on first composition, so the list keeps the size of
            // playbackSpeeds from then on.
            if (remembered === empty) {
                // One focus requester per speed entry
                remembered = speeds.map { FocusRequester() }
                composer.updateRememberedValue(remembered)
            }
            val focusRequesters = remembered as List<*>
            composer.endReplaceGroup()
            composer.startReplaceGroup(-316002163)
            val changedKey = composer.changedInstance(focusRequesters) or
                    composer.changed(speedIndex) or
                    composer.changed(listState)
            var effectSlot = composer.rememberedValue()
            // The effect lambda is rebuilt only when one of its three keys changes or none was
            // stored yet.
            if (changedKey || effectSlot === empty) {
                effectSlot = speedFocusEffect(speedIndex, focusRequesters, listState, null)
                composer.updateRememberedValue(effectSlot)
            }
            val effect = effectSlot as Function2<*, *, *>
            composer.endReplaceGroup()
            launchedEffect(effect, composer, Unit)
            showDismissableDialog(
                onDismissRequest,
                600,
                rememberLambda(
                    550628130,
                    PlayerScreenContent(listState, speedRef, focusRequesters, player, onDismissRequest),
                    composer,
                ),
                composer,
                438,
                0,
            )
        }

        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope(PlayerDialogRestart(player, onDismissRequest, changed, 2) as (Composer, Int) -> Unit)
        }
    }
}
