// Stand-in for the guide's time header composable that IconLambda and TextLambda restart (missing from the
// tree). By its arguments (a modifier, three times, the guide's shared horizontal scroll state and the timeline
// width in dp) it is read as the time ruler from the first time to the second, scrolled with the program rows;
// the third time is not known and is not drawn.
package app.ui.text

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.cyneren.TimeRuler

object TextContent {
    @Composable
    fun Render(modifier: Modifier, startTime: Long, endTime: Long, third: Long, scrollState: ScrollState, width: Float) {
        Box(modifier.horizontalScroll(scrollState)) {
            TimeRuler(Modifier.width(width.dp), startTime, endTime)
        }
    }

    /** The compiled-call form (composer, changed) of [Render], for the Java restart blocks. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun render(
        modifier: Modifier, startTime: Long, endTime: Long, third: Long, scrollState: ScrollState, width: Float,
        composer: Composer, changed: Int,
    ) {
        val content: @Composable () -> Unit = { Render(modifier, startTime, endTime, third, scrollState, width) }
        (content as (Composer, Int) -> Unit).invoke(composer, changed and 1)
    }
}
