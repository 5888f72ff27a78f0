package app.callbacks;

public final class AnimationContinuation extends H6.c_2 {
    public final DragHandlerNode owner;
    public TimedToggle event;
    public Object result;

    public int label;

    public AnimationContinuation(DragHandlerNode node, H6.c_2 completion) {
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
