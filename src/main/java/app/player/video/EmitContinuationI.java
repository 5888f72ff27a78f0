/*
 * Keeps the suspended state of a DataStoreFlowMapper emit call; resuming it stores the incoming
 * result and re-enters the mapper's emit, passing null and this object as continuation.
 */
package app.player.video;

import app.background.DataStoreFlowMapper;

public final class EmitContinuationI extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public int label;
    public Object result;
    public final DataStoreFlowMapper flow;

    public EmitContinuationI(DataStoreFlowMapper dataStoreFlow, final kotlin.coroutines.Continuation completion) {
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
