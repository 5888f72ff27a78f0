/*
 * Resumption frame for a suspending pointer-input call: scope and pass keep its await scope and
 * event pass while it is suspended, and invokeSuspend continues it with this frame.
 */
package app.callbacks;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WaitForUpContinuation extends ContinuationImpl {

    public int label;
    public Object result;
    public androidx.compose.ui.input.pointer.AwaitPointerEventScope scope;
    public androidx.compose.ui.input.pointer.PointerEventPass pass;


    public WaitForUpContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // result is saved and label's sign bit set before C2.w_2.d is re-entered with this
        // continuation.
        this.label = this.label | Integer.MIN_VALUE;

        return C2.w_2.d(null, null, this);
    }

}
