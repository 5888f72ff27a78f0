/*
 * Wraps ChannelDetailContent so its dismiss text comes from the router's decline action.
 * Translations.Label resolves that action to a string, and the lambda forwards it into a newly
 * built ChannelDetailContent together with the same composer and changed flags.
 */
package app.cyneren

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import app.util.Translations
import unnamed.GuideChannel
import unnamed.GuideProgram

internal class ChannelDetailSheet(
    private val onDismiss: () -> Unit,
    private val onConfirm: () -> Unit,
    private val program: GuideProgram,
    private val channel: GuideChannel
) : (String, Composer?, Int) -> Unit {
    override fun invoke(
        watch: String,
        composer: Composer?,
        changed: Int
    ) = composeWith(composer, changed) {

        val router = Translations.rememberChannel()
        // The bound reference is remembered per router, so Label gets the same function object
        // across recompositions until rememberChannel returns a different router.
        val declineAction = remember(router) { router::decline }

        // The string handed to this lambda becomes the dismiss label; watch becomes the confirm
        // label and onConfirm the confirm action.
        Translations.Label(
            declineAction,
            null
        ) { decline ->
            ChannelDetailContent(
                onDismiss = onDismiss,
                confirmLabel = watch,
                program = program,
                onConfirm = onConfirm,
                channel = channel
            )(
                decline,
                composer,
                changed
            )
        }

    }
}
