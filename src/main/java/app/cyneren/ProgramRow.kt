/*
 * Lays out one guide program's cell as a row holding an optional poster and a text column with
 * title, subtitle and a start-to-end clock span. Together, sameAsPrevious and compact decide
 * whether the poster appears and how much inset the text gets. Everything else comes straight from
 * the GuideProgram.
 */
package app.cyneren

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import unnamed.GuideProgram
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The content of a program's cell: poster, title, subtitle and time span.
 */
internal class ProgramRow(
    private val sameAsPrevious: Boolean,
    private val compact: Boolean,
    private val program: GuideProgram
) : (Composer?, Int) -> Unit {
    override fun invoke(
        composer: Composer?,
        changed: Int
    ) = composeWith(composer, changed) {

        // The title is kept in a local so the subtitle check below can compare against it.
        val title=program.name

        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            // Poster appears only when neither sameAsPrevious nor compact is set. Aspect 0.75 makes
            // width three quarters of height, for example 80dp tall gives 60dp wide; the -2dp
            // offset pulls it left.
            if (!sameAsPrevious && !compact) AsyncImage(
                program.primaryPoster,
                null,
                Modifier
                    .aspectRatio(0.75f)
                    .fillMaxHeight()
                    .offset(x = (-2).dp, y = 0.dp)
                    .clip(RoundedCornerShape(4))
            )
            // Without the poster the text gets its own horizontal inset
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(horizontal = if (!sameAsPrevious && !compact) 0.dp else 6.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // The title is limited to one line and cut with an ellipsis, so a long name cannot
                // make the cell taller.
                Text(
                    title,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleMedium
                )

                val subtitle=program.subTitle
                // The subtitle shows only when it is non-null and differs from the title ignoring
                // case. For example, title "News" with subtitle "NEWS" shows just the title. A
                // null subtitle passes the first test, because null differs from the title, but
                // the second test hides it.
                if (subtitle?.lowercase() != title.lowercase() && subtitle!==null ) Text(
                    subtitle,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium
                )

                Row {
                    // A new formatter is built on each composition, and HH:mm gives 24-hour times
                    // such as 09:05.
                    val format: DateFormat = SimpleDateFormat(
                        "HH:mm",
                        Locale.getDefault()
                    )
                    // Formatting in the device's default zone turns the epoch-millisecond startMs
                    // and endMs into local clock times.
                    format.timeZone = TimeZone.getDefault()
                    val epStartTime = Date((program.startMs))
                    val epEndTime = Date((program.endMs))
                    // This shows, for example, 21:00 - 22:30. A program crossing midnight shows an
                    // end earlier than its start, since only hour and minute are printed.
                    Text(
                        text = "${format.format(epStartTime)} - ${
                            format.format(
                                epEndTime
                            )
                        }",
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
        }

    }
}
