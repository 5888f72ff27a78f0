/*
 * Keeps the suspended state of DragHandlerNode.handleCancel and, when resumed, hands the outcome
 * back by calling handleCancel again with this frame.
 */
package app.callbacks;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DragCancelContinuation extends ContinuationImpl {
    public final DragHandlerNode owner;
    public Object result;
    public int label;


    public DragCancelContinuation(DragHandlerNode node, Continuation continuation) {
        super(continuation);
        owner = node;
    }

    @Override
    public final Object invokeSuspend(Object item) {
        // The sign bit on label is set and the result saved before handleCancel is re-entered with
        // this frame.
        label |= Integer.MIN_VALUE;
        result = item;
        // owner is passed back because handleCancel is reached statically and takes its node as
        // the first argument.
        return DragHandlerNode.handleCancel(owner, this);
    }

}
