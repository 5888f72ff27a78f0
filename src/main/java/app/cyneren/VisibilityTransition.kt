package app.cyneren

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import unnamed.Screensaver

/**
 * kind picks the role: 0 wraps a Modifier using the current screensaver as the condition, 1 draws
 * the screensaver content.
 */
internal class VisibilityTransition(
    private val kind: Int,
    private val visibleState: MutableState<Screensaver>
) : ComposableContent3<Any?, Any?, Int, Any> {
    @Composable
    override fun invoke(
        a: Any?,
        b: Any?,
        c: Int
    ): Any {
        if (kind == 0) {
            val modifier = a as Modifier
            val composer = b as Composer?
            val c1 = remember(visibleState) {
                { _: Any? -> visibleState.value }
            }
            return AppUtils.conditionalModifier(
                conditionModifier = modifier,
                condition = c1,
                content = composer,
                key = c and 0xe
            )
        } else {
            val scope = a as AnimatedVisibilityScope
            val composer = b
            // Screensaver.None draws nothing; every other case draws its own content.
            when (visibleState.value) {
                Screensaver.None -> {
                    Unit
                }

                Screensaver.Video -> {
                    // The Video case shows the overlay with zero rates and no status or device.
                    DeviceOverlayHelper.DeviceOverlay(
                        status = null,
                        downloadBps = 0.0f,
                        uploadBps = 0.0f,
                        device = null
                    )
                }

                Screensaver.Image -> {
                    EllipsisMeasure.ImageScreensaver(0, composer as Composer?)
                }

                Screensaver.Classic -> {
                    ClassicScreensaver.Show(0, composer as Composer?)
                }

                Screensaver.Blank -> {
                    BlankScreensaver.Show(0, composer as Composer?)
                }
            }
        }
        // Kind 1 always returns Unit.
        return Unit
    }
}
