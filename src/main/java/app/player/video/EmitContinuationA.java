/*
 * Holds the suspended state of a DataStoreFlowMapper emit call; on resumption it stores the result
 * and re-enters that mapper's emit with itself as the continuation and null as the value.
 */
package app.player.video;

import app.background.DataStoreFlowMapper;

public final class EmitContinuationA extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public int label;
    public Object result;
    public final DataStoreFlowMapper flow;

    public EmitContinuationA(DataStoreFlowMapper dataStoreFlow, final kotlin.coroutines.Continuation completion) {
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
