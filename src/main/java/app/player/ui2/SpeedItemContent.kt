package app.player.ui2

import androidx.media3.exoplayer.ExoPlayer
import app.player.ui.TrackLabelContent
import unnamed.SubtitleTrack

/**
 * Renders one track row that can take focus and be clicked, with its label marked when it is
 * selected.
 */
class SpeedItemContent(
    @JvmField val itemStates: Map<*, *>,
    @JvmField val speed: SubtitleTrack,
    @JvmField val selectedSpeed: Boolean,
    @JvmField val player: ExoPlayer,
    @JvmField val index: Int,
    @JvmField val selectedSpeedState: R.Y_2,
    @JvmField val isSelected: Boolean,
) : Q6.f_2 {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as R.s_2
        val flags = (p3 as Number).toInt()

        if ((flags and 0x11) == 16 && composer.A()) {
            composer.R()
        } else {
            val modifier = androidx.compose.foundation.layout.b_2.d(f0.j_2.b, 1.0f)
            // This throws if the track has no focus requester in itemStates.
            val entry = itemStates[speed]!!
            val focusModifier = k0.d_2.k(modifier, entry as k0.u_2)
            composer.W(-193126237)

            // The click action is rebuilt when any value it captures changes. Otherwise the cached
            // action is reused.
            var tmp = composer.g(selectedSpeed) or composer.h(player) or composer.d(index)
            tmp = tmp or composer.f(selectedSpeedState) or composer.f(speed)

            var state = composer.L()
            if (tmp || state === R.n_2.a) {
                val newState = ClickAction(
                    selectedSpeed,
                    player,
                    index,
                    speed,
                    selectedSpeedState,
                )
                composer.g0(newState)
                state = newState
            }
            val onClick = state as Q6.a_2
            composer.p(false)

            val lambda = Z.i_2.c(
                -1937268022,
                TrackLabelContent(1, speed, selectedSpeed),
                composer,
            )
            com.google.common.util.concurrent.y_2.g(
                focusModifier, onClick, isSelected, lambda, composer,
                3072,
            )
        }
        return B6.y_2.a
    }
}
