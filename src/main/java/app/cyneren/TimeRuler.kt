/*
 * Lays out clock labels along a horizontal axis for a time window: it rounds the start up to the
 * next half hour, then steps 30 minutes at a time while still before endTime, offsetting each
 * label by its minutes from startTime.
 */
package app.cyneren

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Time labels ("HH:mm") on every half hour from startTime to endTime, each placed
 * Dimens.spacing dp per minute after startTime, so they line up with the program cells.
 */
@Composable
fun TimeRuler(modifier: Modifier, startTime: Long, endTime: Long) {
    val format = remember { SimpleDateFormat("HH:mm", Locale.getDefault()) }
    Box(modifier) {
        val step = 30 * 60_000L
        // Rounds up to a multiple of 30 minutes since the epoch: a start 10 minutes past a
        // boundary moves to the next boundary, and an exact boundary stays as it is.
        var time = (startTime + step - 1) / step * step
        while (time < endTime) {
            Text(
                format.format(Date(time)),
                Modifier.offset(x = ((time - startTime) / 60_000f * Dimens.spacing).dp),
                style = MaterialTheme.typography.labelSmall,
            )
            time += step
        }
    }
}
