/*
 * Exposes one shared MutableStateFlow as a Flow whose collect routes the upstream values through a
 * DataStoreFlowMapper chosen by an integer mode. Each collect call builds a new mapper around the
 * downstream collector and subscribes that mapper to the source, passing along the caller's
 * continuation. Many dispatchers can share one source and differ only in the mapper mode they
 * build, so several views of the same state come from a single flow. Nothing is cached between
 * collections, so every collector gets its own mapper.
 */
package app.player.video;

import app.background.DataStoreFlowMapper;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class CollectDispatcher implements kotlinx.coroutines.flow.Flow {

    /**
     * Selects the mapper mode: values 0 to 12 map to mapper modes 3 to 15, and anything else,
     * including negatives or 13 and above, falls to mapper mode 16.
     */
    public final int mode;
    /**
     * The upstream state; this class only reads it through collect and never writes to it.
     */
    public final MutableStateFlow source;

    /**
     * Keeps a reference to the given flow rather than a snapshot of its value, so collectors see
     * its values as they change.
     */
    public CollectDispatcher(MutableStateFlow sharedFlow, int mode) {
        this.mode = mode;
        this.source = sharedFlow;
    }

    // The mode picks the mapper the upstream values pass through; the call always reports suspension.
    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector collector, kotlin.coroutines.Continuation coroutineContinuation) {
        // Example: mode 4 builds DataStoreFlowMapper(collector, 7); within the listed cases the
        // mapper mode is always the dispatcher mode plus 3.
        switch (this.mode) {
            case 0: {
                DataStoreFlowMapper mapper = new DataStoreFlowMapper(collector, 3);
                // The mapper, not collector itself, is subscribed to the source, so values reach
                // collector only by way of the mapper.
                this.source.collect(mapper, coroutineContinuation);
                return kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
            case 1: {
                DataStoreFlowMapper mapper = new DataStoreFlowMapper(collector, 4);
                this.source.collect(mapper, coroutineContinuation);
                return kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
            case 2: {
                DataStoreFlowMapper mapper = new DataStoreFlowMapper(collector, 5);
                this.source.collect(mapper, coroutineContinuation);
                return kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
            case 3: {
                DataStoreFlowMapper mapper = new DataStoreFlowMapper(collector, 6);
                this.source.collect(mapper, coroutineContinuation);
                return kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
            case 4: {
                DataStoreFlowMapper mapper = new DataStoreFlowMapper(collector, 7);
                this.source.collect(mapper, coroutineContinuation);
                return kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
            case 5: {
                DataStoreFlowMapper mapper = new DataStoreFlowMapper(collector, 8);
                this.source.collect(mapper, coroutineContinuation);
                return kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
            case 6: {
                DataStoreFlowMapper mapper = new DataStoreFlowMapper(collector, 9);
                this.source.collect(mapper, coroutineContinuation);
                return kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
            case 7: {
                DataStoreFlowMapper mapper = new DataStoreFlowMapper(collector, 10);
                this.source.collect(mapper, coroutineContinuation);
                return kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
            case 8: {
                DataStoreFlowMapper mapper = new DataStoreFlowMapper(collector, 11);
                this.source.collect(mapper, coroutineContinuation);
                return kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
            case 9: {
                DataStoreFlowMapper mapper = new DataStoreFlowMapper(collector, 12);
                this.source.collect(mapper, coroutineContinuation);
                return kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
            case 10: {
                DataStoreFlowMapper mapper = new DataStoreFlowMapper(collector, 13);
                this.source.collect(mapper, coroutineContinuation);
                return kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
            case 11: {
                DataStoreFlowMapper mapper = new DataStoreFlowMapper(collector, 14);
                this.source.collect(mapper, coroutineContinuation);
                return kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
            case 12: {
                DataStoreFlowMapper mapper = new DataStoreFlowMapper(collector, 15);
                this.source.collect(mapper, coroutineContinuation);
                return kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
            // The fallback catches every mode outside 0 to 12, so a mistyped mode yields mapper 16
            // rather than failing.
            default: {
                DataStoreFlowMapper mapper = new DataStoreFlowMapper(collector, 16);
                this.source.collect(mapper, coroutineContinuation);
                return kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
        }
    }
}
