/*
 * Draws the pinned time header of the guide list: a surface-coloured row of fixed height holding a
 * left spacer and a horizontally scrolling ruler. The ruler's Box scrolls with the same
 * ScrollState that the channel rows receive, so scrolling either one keeps the ruler's labels
 * aligned with the program cells.
 */
package app.cyneren

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

internal class StickyTimeHeader(
    private val hScroll: ScrollState,
    private val timelineWidth: Float,
    private val startTime: Long,
    private val endTime: Long
) : (LazyItemScope?, Int, Composer?, Int) -> Unit {
    override fun invoke(
        scope: LazyItemScope?,
        index: Int,
        composer: Composer?,
        changed: Int
    ) = composeWith(composer, changed) {

        // The opaque surface background stops rows that scroll underneath from showing through the
        // pinned header.
        Row(
            modifier = Modifier
                .height(Dimens.headerHeight.dp)
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface, RectangleShape)
        ) {
            // The spacer shifts the ruler by Dimens.padding and stays still while scrolling, since
            // it sits outside the scrolling Box.
            Spacer(Modifier.width(Dimens.padding.dp))

            // The time ruler scrolls together with the program rows
            Box(
                modifier = Modifier
                    .weight(1f)
                    .horizontalScroll(hScroll)
            ) {
                // timelineWidth is the ruler width in dp; startTime and endTime set the span it
                // labels.
                TimeRuler(
                    Modifier.width(timelineWidth.dp),
                    startTime,
                    endTime
                )
            }
        }
    }
}
