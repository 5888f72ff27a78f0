/*
 * Resumption frame for DragHandlerNode.handleStart: interaction, event and label keep that call's
 * state while it is suspended, and invokeSuspend continues it by calling handleStart again with
 * this frame.
 */
package app.callbacks;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DragStartContinuation extends ContinuationImpl {
    public final DragHandlerNode owner;
    public androidx.compose.foundation.interaction.DragInteraction.Start interaction;
    public Object result;
    public DragStarted event;

    public int label;

    public DragStartContinuation(DragHandlerNode owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // $result is the value the awaited call produced, or the failure it ended with.
        result = $result;
        // label gets its sign bit and result is saved, then handleStart is re-entered with this
        // continuation.
        label |= Integer.MIN_VALUE;
        return DragHandlerNode.handleStart(owner, null, this);
    }

}
