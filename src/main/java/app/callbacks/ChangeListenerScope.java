package app.callbacks;

public final class ChangeListenerScope extends H6.i_2 implements Q6.e_2 {
    public Object receiver;
    public final long timeout;

    public ChangeListenerScope(long timeout, F6.c_2 completion) {
        super(2, completion);
        this.timeout = timeout;
    }

    @Override
    public final Object invoke(Object item, Object continuation) {
        // Each call builds a fresh scope holding the receiver, so separate invocations share no
        // receiver field.
        return ((ChangeListenerScope) create(item, (F6.c_2) continuation)).invokeSuspend(B6.y_2.a);
    }

    @Override
    public final F6.c_2 create(Object value, F6.c_2 completion) {
        ChangeListenerScope scope = new ChangeListenerScope(timeout, completion);
        scope.receiver = value;
        return scope;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        G6.a_2 coroutineSingletons = G6.a_2.COROUTINE_SUSPENDED;
        U7.a_2.H($result);
        // receiver must be a ScrollHandlerScope. The scroll runs once with the captured timeout
        // and returns Unit without suspending.
        ScrollHandler osItemIdProvider = ((ScrollHandlerScope) receiver).handler;
        osItemIdProvider.scroll(osItemIdProvider.scrollScope, timeout, 1);
        return B6.y_2.a;
    }


}
