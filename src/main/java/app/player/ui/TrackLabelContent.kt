// Own: the label of a subtitle-track row; the off row shows the translated "off" label (OffToggleContent), any other row the track's name.
package app.player.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import app.player.ui2.OffToggleContent
import app.player.ui2.composeWith
import unnamed.SubtitleTrack

class TrackLabelContent(
    @JvmField val mode: Int,
    @JvmField val track: SubtitleTrack,
    @JvmField val isOff: Boolean,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The off row ignores track entirely and hands the changed flags unchanged to the shared
        // off lambda.
        if (isOff) {
            OffToggleContent.offInstance.invoke(composer, changed)
        } else {
            // composeWith keeps only the force bit of changed, so the track name is composed with
            // the other change bits cleared.
            composeWith(composer, changed) { Text(track.name) }
        }
    }
}
