package app.callbacks;

/**
 * kind 0 takes (scope, packed offset), kind 1 takes (scope, float), and kind 2 takes (PressScope,
 * packed offset).
 */
public final class FlingSuspendLambda extends H6.i_2 implements Q6.f_2 {
    public final int kind;

    public FlingSuspendLambda(int arity, F6.c_2 completion, int kind) {
        super(arity, completion);
        this.kind = kind;
    }

    /**
     * Arguments are only cast, so a wrong type throws ClassCastException. A fresh lambda of the
     * same kind is built around the given continuation and run at once.
     */
    @Override
    public final Object invoke(Object _t1, Object _t2, Object _t3) {
        switch (kind) {
            case 0: {
                c7.u_2 ccScope = (c7.u_2) _t1;
                long delta = ((l0.b_2) _t2).a;
                F6.c_2 continuation = (F6.c_2) _t3;
                return new FlingSuspendLambda(3, continuation, 0).invokeSuspend(B6.y_2.a);
            }
            case 1: {
                c7.u_2 ccScope = (c7.u_2) _t1;
                float offset = ((Number) _t2).floatValue();
                F6.c_2 continuation = (F6.c_2) _t3;
                return new FlingSuspendLambda(3, continuation, 1).invokeSuspend(B6.y_2.a);
            }
            default: {
                PressScope pressScope = (PressScope) _t1;
                long delta = ((l0.b_2) _t2).a;
                F6.c_2 continuation = (F6.c_2) _t3;
                return new FlingSuspendLambda(3, continuation, 2).invokeSuspend(B6.y_2.a);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        G6.a_2 coroutineSingletons;
        B6.y_2 unit;
        switch (kind) {
            case 0: {
                coroutineSingletons = G6.a_2.COROUTINE_SUSPENDED;
                U7.a_2.H($result);
                unit = B6.y_2.a;
                return unit;
            }
            case 1: {
                coroutineSingletons = G6.a_2.COROUTINE_SUSPENDED;
                U7.a_2.H($result);
                unit = B6.y_2.a;
                return unit;
            }
            default: {
                coroutineSingletons = G6.a_2.COROUTINE_SUSPENDED;
                U7.a_2.H($result);
                unit = B6.y_2.a;
                return unit;
            }

        }
    }
}
