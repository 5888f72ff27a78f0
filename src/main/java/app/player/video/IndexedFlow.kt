// Own flow (compiled flow.map form, sibling of CollectDispatcher): index k of the current PlayableData through
// DataStoreFlowMapper kind 17 + k: 0 chapters, 1 nextVideo, 2 subtitleTracks, 3 audioTracks.
package app.player.video

import app.background.DataStoreFlowMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class IndexedFlow(private val source: StateFlow<*>, private val index: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each collector subscribes to source separately. Because a StateFlow never completes,
        // collection runs until it is cancelled. An index of 2 gives mapper kind 19.
        source.collect(DataStoreFlowMapper(collector, 17 + index))
    }
}
