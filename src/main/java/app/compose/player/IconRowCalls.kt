// Own helpers for the invented names that PlayerIconContent and ComposableLambdas call: the spaced arrangement,
// the colour, the icon in compiled-call form, the translations channel holder, Dart's label and the content of the
// row's buttons.
package app.compose.player

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.player.video.VideoPlayerBridge
import unnamed.TranslationsChannel

/**
 * Runs a composable lambda directly with the given Composer and changed flags by casting it to the
 * two-argument function it is at runtime, returning its result.
 */
@Suppress("UNCHECKED_CAST")
private fun <R> runComposable(composer: Composer, changed: Int, body: @Composable () -> R): R =
    (body as (Composer, Int) -> R).invoke(composer, changed)

/**
 * spacedBy with the gap as a Float count of dp; 8f gives an 8.dp gap between children.
 */
internal object Arrangements {
    @JvmStatic
    fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
}

/**
 * colorOf returns the Color's packed bits as a signed Long, the form Icon's tint turns back into a
 * Color.
 */
internal object ColorFunctions {
    /** The packed Compose Color value of an ARGB long. */
    @JvmStatic
    fun colorOf(argb: Long): Long = Color(argb).value.toLong()
}

internal object IconFunctions {
    /** material3 Icon; a tint of 0 is the content colour. */
    @JvmStatic
    fun Icon(icon: vector.ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, defaults: Int) =
        runComposable(composer, changed) {
            // A non-zero tint is read as packed Color bits, as colorOf returns them; a null
            // modifier becomes the empty Modifier.
            Icon(icon.image, contentDescription, modifier ?: Modifier, if (tint == 0L) LocalContentColor.current else Color(tint.toULong()))
        }
}

/**
 * getChannel reads VideoPlayerBridge on each call, so it follows later changes there and may be
 * null.
 */
internal object TranslationCalls {
    /** The translations channel to Dart, set by the activity. */
    @JvmStatic
    fun getChannel(): TranslationsChannel? = VideoPlayerBridge.translationsChannel

    /**
     * The label that Dart gives (app.util.Translations.Label): [onClick] is the translations channel's
     * method (next or close) that asks Dart for it, and [content] shows the label once the reply comes.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun Label(onClick: Function1<*, *>, modifier: Modifier?, content: ComposableLambda, composer: Composer, changed: Int, defaults: Int) =
        runComposable(composer, changed and 1) {
            // onClick is cast to a function that takes the reply callback, and each label is
            // composed by content with the current composer and no changed flags.
            app.util.Translations.Label(onClick as ((Result<String>) -> Unit) -> Unit, modifier) { label ->
                content.invoke(label, currentComposer, 0)
            }
        }
}

/** The contents of the row's buttons: the label that Dart gave, as text. */
class LabelText private constructor() : (String, Composer, Int) -> Unit {
    override fun invoke(label: String, composer: Composer, changed: Int) = runComposable(composer, changed and 1) { Text(label) }

    /**
     * PREVIOUS, PLAY and STOP behave alike; the text shown depends only on the label passed in.
     */
    companion object {
        @JvmField val PREVIOUS = LabelText()
        @JvmField val PLAY = LabelText()
        @JvmField val STOP = LabelText()
    }
}
