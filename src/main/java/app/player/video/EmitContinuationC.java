/*
 * Keeps the suspended state of a DataStoreFlowMapper emit call; resuming it stores the incoming
 * result and re-enters the mapper's emit, passing null and this object as continuation.
 */
package app.player.video;

import app.background.DataStoreFlowMapper;

public final class EmitContinuationC extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final DataStoreFlowMapper flow;

    public EmitContinuationC(DataStoreFlowMapper dataStoreFlow, final kotlin.coroutines.Continuation completion) {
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
