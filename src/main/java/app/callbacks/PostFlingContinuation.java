/*
 * Resumption frame for FlingConnection.postFling: startTime and label keep that call's state while
 * it is suspended, and invokeSuspend continues it on owner with zero for both long arguments and
 * this frame.
 */
package app.callbacks;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PostFlingContinuation extends ContinuationImpl {
    public final FlingConnection owner;
    public long startTime;
    public int label;
    public Object result;

    public PostFlingContinuation(FlingConnection connection, Continuation completion) {
        super(completion);
        owner = connection;
    }


    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        // result is stored and label's sign bit is set before re-entering postFling with this
        // frame.
        label |= Integer.MIN_VALUE;
        return owner.postFling(0L, 0L, this);
    }

}
