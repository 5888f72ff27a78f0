package app.player.ui2

import androidx.media3.exoplayer.ExoPlayer
import app.util.AppUtils

object PlaybackSpeedDialog {
    /**
     * The speeds are in ascending order; index 3 is normal speed, 1.0.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val playbackSpeeds: List<Float> =
        o2.a_2.F(arrayOf(0.25f, 0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 1.75f, 2.0f)) as List<Float>

    @JvmStatic
    fun show(
        player: ExoPlayer,
        onDismissRequest: Q6.a_2,
        composer: R.s_2,
        changed: Int,
    ) {
        composer.X(1724998843)
        // The body is skipped only when the player is unchanged and the composer allows skipping.
        // The restart group below is registered in both cases.
        if ((((if (composer.h(player)) 4 else 2) or changed) and 0x13) == 18 && composer.A()) {
            composer.R()
        } else {
            val upVar = kotlin.jvm.internal.r_2()
            upVar.n = player.playbackParameters.speed
            val speed: Float = upVar.n
            val speeds = playbackSpeeds
            // The match is an exact float comparison, so a speed such as 1.1 falls back to index
            // 0, which is 0.25.
            var indexOf = speeds.indexOf(speed)
            if (indexOf < 0) {
                indexOf = 0
            }
            val listState = F.A_2.a(composer)
            composer.W(-316005192)
            var remembered = composer.L()
            val empty = R.n_2.a
            // The requesters are created once and cached, with one requester per speed.
            if (remembered === empty) {
                // One focus requester per speed entry
                remembered = speeds.map { k0.u_2() }
                composer.g0(remembered)
            }
            val itemStates = remembered as List<*>
            composer.p(false)
            composer.W(-316002163)
            val changedKey = composer.h(itemStates) or
                    composer.d(indexOf) or
                    composer.f(listState)
            var effectRef2 = composer.L()
            // The effect is rebuilt whenever the requesters, the index or the list state change.
            if (changedKey || effectRef2 === empty) {
                effectRef2 = F.v_2(indexOf, itemStates, listState, null)
                composer.g0(effectRef2)
            }
            val effect = effectRef2 as Q6.e_2
            composer.p(false)
            R.t_2.e(effect, composer, B6.y_2.a)
            AppUtils.showDismissableDialog(
                onDismissRequest,
                600,
                Z.i_2.c(
                    550628130,
                    PlaybackSpeedDialogContent(listState, upVar, itemStates, player, onDismissRequest),
                    composer,
                ),
                composer,
                438,
                0,
            )
        }

        val endRestartGroup = composer.r()
        if (endRestartGroup != null) {
            // Recomposition re-runs show with the same arguments.
            endRestartGroup.d = RecomposeCallback(player, onDismissRequest, changed, 2)
        }
    }
}
