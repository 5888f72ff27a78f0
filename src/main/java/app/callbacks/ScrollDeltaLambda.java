/*
 * A suspend lambda over one receiver that scrolls by a fixed delta: invoke binds a fresh copy to
 * the receiver through create and runs it at once, and the run scrolls the receiver's handler
 * within that handler's own scrollScope using source 1.
 */
package app.callbacks;

public final class ScrollDeltaLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object receiver;
    public final long delta;

    public ScrollDeltaLambda(long delta, kotlin.coroutines.Continuation completion) {
        // Arity 2 counts the receiver and the continuation.
        super(2, completion);
        this.delta = delta;
    }

    @Override
    public final Object invoke(Object item, Object continuation) {
        // Each call builds a fresh scope holding the receiver, so separate invocations share no
        // receiver field.
        return ((ScrollDeltaLambda) create(item, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        ScrollDeltaLambda scope = new ScrollDeltaLambda(delta, completion);
        scope.receiver = value;
        return scope;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed $result is rethrown first; a fresh run from invoke passes Unit, which never
        // fails.
        kotlin.ResultKt.throwOnFailure($result);
        // receiver must be a ScrollHandlerScope. The scroll runs once with the captured delta
        // and returns Unit without suspending.
        ScrollHandler handler = ((ScrollHandlerScope) receiver).handler;
        handler.scroll(handler.scrollScope, delta, 1);
        return kotlin.Unit.INSTANCE;
    }


}
