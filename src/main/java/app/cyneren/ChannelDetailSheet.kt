package app.cyneren

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import app.util.Translations
import unnamed.GuideChannel
import unnamed.GuideProgram

internal class ChannelDetailSheet(
    private val leadingSlot: ClickAction,
    private val bodySlot: ClickAction,
    private val program: GuideProgram,
    private val channel: GuideChannel
) : ComposableFunction3<String, Composer?, Int, Unit> {
    override fun invoke(
        watch: String,
        composer: Composer?,
        changed: Int
    ) = composeWith(composer, changed) {

        // remember is keyed on router, so declineAction stays the same reference across
        // recompositions until the router changes.
        val router = Translations.rememberChannel()
        val declineAction = remember(router) { router::decline }

        // The string handed to this lambda becomes the dismiss label; watch becomes the confirm
        // label and bodySlot the confirm action.
        Translations.Label(
            declineAction,
            null
        ) { decline ->
            ChannelDetailContent(
                leadingSlot = leadingSlot,
                title = watch,
                program = program,
                titleSlot = bodySlot,
                channel = channel
            )(
                decline,
                composer,
                changed
            )
        }

    }
}
