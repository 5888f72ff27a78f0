package app.player.video;

import app.background.DataStoreFlowMapper;

public final class EmitContinuationB extends H6.c_2 {
    public Object result;
    public int label;
    public final DataStoreFlowMapper flow;

    public EmitContinuationB(DataStoreFlowMapper dataStoreFlow, final F6.c_2 completion) {
        super(completion);
        this.flow = dataStoreFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit tells emit to resume from the stored label rather than start over.
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
