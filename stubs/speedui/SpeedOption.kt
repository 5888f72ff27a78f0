// Stand-in for the speed dialog's option row that app.player.ui2.SpeedOptionRestart restarts (missing from the
// tree): a selectable chip (UiUtils.optionChip, as the speed list's rows) that runs onClick and shows the given content;
// it is marked when the player runs at this row's speed.
package speedui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.player.video.VideoPlayerBridge
import com.google.common.util.concurrent.UiUtils

object SpeedOption {
    @Composable
    fun Item(onClick: () -> Unit, speed: Float, content: @Composable () -> Unit) {
        val current = VideoPlayerBridge.trackStore.player?.playbackParameters?.speed
        UiUtils.optionChip(Modifier, onClick, current == speed, content)
    }

    /** The compiled-call form (composer, changed, defaults) of [Item], for the Java restart block. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun item(onClick: Function0<*>, speed: Float, content: Function2<*, *, *>, composer: Composer, changed: Int, defaults: Int) {
        val row: @Composable () -> Unit = { Item(onClick as () -> Unit, speed, content as @Composable () -> Unit) }
        (row as (Composer, Int) -> Unit).invoke(composer, changed and 1)
    }
}
