// Own: the LazyListScope builders of the chapter row and the speed list (PlayerScreenContent's two layouts).
package app.player.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import androidx.media3.exoplayer.ExoPlayer
import app.player.controls.PlayerOverlayLambda
import app.player2.speedItemContent
import kotlin.jvm.internal.Ref
import unnamed.Chapter

/**
 * Kind 3: one chapter row (PlayerOverlayLambda kind 1) per chapter, focusable through [focusMap], marked while
 * [time] lies in it, calling [onSelected] on click. Kind 4: one row per playback speed (app.player2.speedItemContent).
 */
@Suppress("UNCHECKED_CAST")
class ListBuilders(
    private val a: Any?,
    private val b: Any?,
    private val c: Any?,
    private val d: Any?,
    private val kind: Int,
) : (LazyListScope) -> Unit {
    /**
     * The four slots are typed by kind, and mismatched arguments fail the casts with
     * ClassCastException. Any kind other than 3 takes the speed branch.
     */
    override fun invoke(scope: LazyListScope) {
        if (kind == 3) {
            val chapters = a as List<Chapter>
            val time = b as State<*>
            val focusMap = c as Map<Chapter, FocusRequester>
            val onSelected = d as (Chapter) -> Unit
            // current is recomputed for every item: it is the last chapter in list order whose
            // time is at or before the playback time, or the first chapter when none is. Example:
            // times 0, 60 and 120 with playback at 90 mark the chapter at 60.
            scope.items(chapters) { chapter ->
                val current = chapters.lastOrNull { it.time <= (time.value as Number).toLong() } ?: chapters.firstOrNull()
                // The chapter row (thumbnail, marker, title) lays its thumbnail out in the width it is given.
                Box(Modifier.width(280.dp)) {
                    // Chapter equality decides which row gets the marker; this@items is the item
                    // scope, and 0 is the changed flags.
                    PlayerOverlayLambda(chapter, focusMap, onSelected, chapter == current).invoke(this@items, currentComposer, 0)
                }
            }
        } else {
            // element is read once here, so the rows show the speed as it was when the list was
            // built.
            val speed = a as Ref.FloatRef
            val requesters = b as List<FocusRequester>
            val speeds = PlaybackSpeedDialog.playbackSpeeds
            // There is one item per playback speed. c must be the ExoPlayer and d a callback that
            // takes no arguments.
            scope.items(speeds.size, itemContent = speedItemContent(speeds, speed.element, requesters, c as ExoPlayer, d as () -> Unit))
        }
    }
}

/** The label content of the chapter row's header: the fetched label as text. */
object RowSingletons {
    @JvmField
    val content: @Composable (String) -> Unit = { label -> Text(label) }
}

/** The speed dialog's effect: scrolls the list to [index] and focuses that row's requester. */
fun speedFocusEffect(
    index: Int,
    requesters: List<*>,
    listState: androidx.compose.foundation.lazy.LazyListState,
    completion: Any?,
): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {
    listState.scrollToItem(index)
    (requesters.getOrNull(index) as FocusRequester?)?.requestFocus()
}

/**
 * The label fetch of the chapter row's header (kind 17 of a merged lambda class whose body is not in the
 * tree). Which Dart label it asked for is unknown, so it never answers and the header shows nothing.
 */
class ChapterHeaderLabel(private val items: List<*>, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(callback: Any?): Any? = Unit
}
