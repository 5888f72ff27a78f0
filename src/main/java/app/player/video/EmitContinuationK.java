/*
 * Saves the suspended state of a DataStoreFlowMapper emit call; when resumed it records the
 * result, then calls that mapper's emit again with null and itself as the continuation.
 */
package app.player.video;

import app.background.DataStoreFlowMapper;

public final class EmitContinuationK extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final DataStoreFlowMapper flow;

    public EmitContinuationK(DataStoreFlowMapper dataStoreFlow, final kotlin.coroutines.Continuation completion) {
        super(completion);
        this.flow = dataStoreFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
