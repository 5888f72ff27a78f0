// Own: the label of an audio-track row, the track's name.
package material

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import app.player.ui2.composeWith
import unnamed.AudioTrack

class ItemComposable(@JvmField val track: AudioTrack, @JvmField val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = composeWith(composer, changed) { Text(track.name) }
}
