/*
 * One class serves two roles chosen by kind. With kind 0 it builds a modifier whose condition
 * reads the screensaver state, and with any other kind it draws the screen that matches the
 * current Screensaver value. Arguments arrive untyped and are cast according to kind, so callers
 * must pass a Modifier and a Composer for kind 0 and an AnimatedVisibilityScope otherwise, or the
 * casts throw.
 */
package app.cyneren

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import unnamed.Screensaver

internal class VisibilityTransition(
    private val kind: Int,
    private val screensaver: MutableState<Screensaver>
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
            val currentScreensaver = remember(screensaver) {
                { _: Any? -> screensaver.value }
            }
            // The mask 0xe keeps only bits 1 to 3 of c, so for example a c of 0x1f passes 0xe as
            // the key.
            return ScreensaverModifier.conditionalModifier(
                conditionModifier = modifier,
                condition = currentScreensaver,
                content = composer,
                key = c and 0xe
            )
        } else {
            val scope = a as AnimatedVisibilityScope
            val composer = b
            // None draws nothing, and Video shows the device overlay with a null status and device
            // and zero transfer rates.
            when (screensaver.value) {
                Screensaver.None -> {
                    Unit
                }

                Screensaver.Video -> {
                    DeviceOverlayHelper.DeviceOverlay(
                        status = null,
                        downloadBps = 0.0f,
                        uploadBps = 0.0f,
                        device = null
                    )
                }

                Screensaver.Image -> {
                    ImageScreensaver.Show(0, composer as Composer?)
                }

                Screensaver.Classic -> {
                    ClassicScreensaver.Show(0, composer as Composer?)
                }

                Screensaver.Blank -> {
                    BlankScreensaver.Show(0, composer as Composer?)
                }
            }
        }
        return Unit
    }
}
