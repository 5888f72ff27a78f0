package app.callbacks;

public final class DragCancelContinuation extends H6.c_2 {
    public final DragHandlerNode owner;
    public Object result;
    public int label;


    public DragCancelContinuation(DragHandlerNode node, H6.c_2 continuation) {
        super(continuation);
        owner = node;
    }

    @Override
    public final Object invokeSuspend(Object item) {
        // The sign bit on label is set and the result saved before handleCancel is re-entered with
        // this frame.
        label |= Integer.MIN_VALUE;
        result = item;
        return DragHandlerNode.handleCancel(owner, this);
    }

}
