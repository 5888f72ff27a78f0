// The player screensaver's parts that VisibilityTransition names and the tree lacks (written from its calls):
// the composable-content type it implements, its condition modifier, and the Video, Image, Classic and Blank
// screensavers. The compiled-form composer arguments are not needed: each part is a plain composable.
// Also the layer that shows it over the player screen once playback idles (ScreensaverLayer).
package app.cyneren

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.input.pointer.pointerInput
import app.player.video.CollectorFlows
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.layout.ConstrainedBoxContent
import app.player.video.VideoPlayerBridge
import app.util.AppUtils.Companion.PlayableArtwork
import com.google.common.util.concurrent.UiUtils
import unnamed.Screensaver

/** A composable taking its three arguments the way a compiled composable lambda does. */
interface ComposableContent3<P1, P2, P3, R> {
    @Composable
    fun invoke(a: P1, b: P2, c: P3): R
}

/**
 * The condition is asked once, with null as its argument; any answer other than Screensaver.None
 * appends fillMaxSize to the given modifier, and None returns it unchanged.
 */
object ScreensaverModifier {
    /** [conditionModifier], filling the screen while [condition] names a screensaver. */
    fun conditionalModifier(
        conditionModifier: Modifier,
        condition: (Any?) -> Screensaver,
        content: Composer?,
        key: Int,
    ): Modifier =
        if (condition(null) != Screensaver.None) conditionModifier.fillMaxSize() else conditionModifier
}

object DeviceOverlayHelper {
    /** The device line: the device and its status when known, then the download and upload rates. */
    @Composable
    fun DeviceOverlay(status: String?, downloadBps: Float, uploadBps: Float, device: String?) {
        // The column holds one to three lines: the device and status lines appear only when they
        // are not null, while the rate line is always shown.
        Column(Modifier.padding(24.dp)) {
            if (device != null) Text(device, color = Color.White)
            if (status != null) Text(status, color = Color.White)
            // toLong cuts the rates to whole bytes per second rather than rounding them, so 1536.9
            // shows as 1536 B/s.
            Text("↓ ${downloadBps.toLong()} B/s  ↑ ${uploadBps.toLong()} B/s", color = Color.White)
        }
    }
}

object ImageScreensaver {
    /** The current item's artwork on black, with the clock. */
    @Composable
    fun Show(changed: Int, composer: Composer?) {
        // Reading the state here recomposes the saver whenever the media state changes; while it
        // is null, only the black background and the clock show.
        val data = VideoPlayerBridge.trackStore.mediaState.collectAsState().value
        Box(Modifier.fillMaxSize().background(Color.Black), contentAlignment = Alignment.Center) {
            if (data != null) PlayableArtwork(Modifier.fillMaxSize(), data)
            CompositionLocalProvider(LocalContentColor provides Color.White) {
                // The clock is composed after the artwork, so it sits on top of it, inset 8 dp
                // from the bottom-end corner.
                UiUtils.clock(Modifier.align(Alignment.BottomEnd).padding(8.dp))
            }
        }
    }
}

object ClassicScreensaver {
    /** The box bouncing off the screen edges on black, changing colour at each bounce. */
    @Composable
    fun Show(changed: Int, composer: Composer?) {
        val density = LocalDensity.current
        // White text, so the clock shows on black.
        CompositionLocalProvider(LocalContentColor provides Color.White) {
            BoxWithConstraints(Modifier.fillMaxSize().background(Color.Black)) {
                // Invoked with the BoxWithConstraints scope, so the content can read the full
                // screen's measured width and height from it.
                ConstrainedBoxContent(Offset(4f, 4f), density).invoke(this)
            }
        }
    }
}

object BlankScreensaver {
    /** A black screen. */
    @Composable
    fun Show(changed: Int, composer: Composer?) {
        // Black over the whole screen, so nothing of the player shows through while this saver is
        // visible.
        Box(Modifier.fillMaxSize().background(Color.Black))
    }
}

/** How long playback stays idle (not playing) before the screensaver shows: as long as the controls stay up. */
const val SCREENSAVER_IDLE_MS = launch.CONTROLS_TIMEOUT_MS

/**
 * The player screen's screensaver layer: once playback has idled (VideoPlayerBridge.playingFlow, the state's playing
 * flag, false) for [SCREENSAVER_IDLE_MS], the screensaver that the player settings name (CollectorFlows.screensaverFlow)
 * fades in over the screen through VisibilityTransition. Playing again, or a tap on it, hides it; None shows nothing.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun ScreensaverLayer(modifier: Modifier) {
    // Starts at None, so nothing can show until the settings flow delivers its first value.
    val screensaver = remember { mutableStateOf(Screensaver.None) }
    // Collects for as long as the layer stays composed; each new setting replaces the last one and
    // takes effect at the next composition.
    LaunchedEffect(Unit) { CollectorFlows.screensaverFlow.collect { screensaver.value = it as Screensaver } }
    // With false as the initial value, the idle wait starts at once, before the playing flow has
    // emitted anything.
    val playing = (VideoPlayerBridge.playingFlow as Flow<Boolean>).collectAsState(false).value
    val idle = remember { mutableStateOf(false) }
    val taps = remember { mutableIntStateOf(0) }
    // Keyed on the playing flag and the tap count, so any change to either cancels the running
    // effect, including a pending delay, and starts it afresh.
    LaunchedEffect(playing, taps.intValue) {
        // Cleared first, so playing again or a tap hides the saver at once.
        idle.value = false
        if (!playing) {
            // Example: paused playback shows the saver after SCREENSAVER_IDLE_MS; if play resumes
            // halfway through, the effect is cancelled here and idle stays false.
            delay(SCREENSAVER_IDLE_MS)
            idle.value = true
        }
    }
    AnimatedVisibility(
        visible = idle.value && screensaver.value != Screensaver.None,
        modifier = VisibilityTransition(0, screensaver).invoke(modifier, currentComposer, 0) as Modifier,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // pointerInput(Unit) installs the detector once; each tap bumps the count, which restarts
        // the effect above, so while paused the saver hides and comes back after another full
        // wait.
        Box(Modifier.fillMaxSize().pointerInput(Unit) { detectTapGestures { taps.intValue++ } }) {
            VisibilityTransition(1, screensaver).invoke(this@AnimatedVisibility, currentComposer, 0)
        }
    }
}
