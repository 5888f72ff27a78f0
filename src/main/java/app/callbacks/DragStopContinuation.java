package app.callbacks;

public final class DragStopContinuation extends H6.c_2 {
    public final DragHandlerNode owner;
    public DragStopped event;
    public Object result;

    public int label;

    public DragStopContinuation(DragHandlerNode node, H6.c_2 completion) {
        super(completion);
        owner = node;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // label's sign bit is set and result stored before handleStop is re-entered with this
        // frame.
        label |= Integer.MIN_VALUE;
        result = $result;
        return DragHandlerNode.handleStop(owner, null, this);
    }

}
