package app.cyneren

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

// The guide's content classes are the compiled form of composable lambdas: plain functions that get
// the Composer and the changed flags as their last two arguments.

/**
 * Composes [content] in [composer], for an invoke that received the composer as an argument.
 */
@Suppress("UNCHECKED_CAST")
internal fun composeWith(composer: Composer?, changed: Int, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit).invoke(composer!!, changed and 1)
}
