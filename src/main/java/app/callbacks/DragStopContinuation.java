/*
 * Resumption frame for DragHandlerNode.handleStop: event and label keep that call's state while it
 * is suspended, and invokeSuspend continues it by calling handleStop on owner again with a null
 * second argument and this frame.
 */
package app.callbacks;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DragStopContinuation extends ContinuationImpl {
    public final DragHandlerNode owner;
    public DragStopped event;
    public Object result;

    public int label;

    public DragStopContinuation(DragHandlerNode node, Continuation completion) {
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
