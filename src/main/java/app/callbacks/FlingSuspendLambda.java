/*
 * Suspend lambda with three kinds whose invoke ignores its arguments, creates a fresh instance
 * bound to the given continuation and runs invokeSuspend at once. invokeSuspend only rethrows a
 * failed result and returns Unit, so every kind completes without suspending. Kinds 0 and 1 serve
 * as the drag start and stop no-ops held in OffsetUtils.
 */
package app.callbacks;

public final class FlingSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    /**
     * Picks the argument casts in invoke and is copied to the new instance; any value other than 0
     * and 1 takes the press-gesture branch.
     */
    public final int kind;

    public FlingSuspendLambda(int arity, kotlin.coroutines.Continuation completion, int kind) {
        super(arity, completion);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object _t1, Object _t2, Object _t3) {
        switch (kind) {
            case 0: {
                kotlinx.coroutines.CoroutineScope ccScope = (kotlinx.coroutines.CoroutineScope) _t1;
                long delta = ((androidx.compose.ui.geometry.Offset) _t2).getPackedValue();
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) _t3;
                // The scope and packed offset are cast but not used; arity 3 and kind 0 are passed
                // on so the new lambda matches this one.
                return new FlingSuspendLambda(3, continuation, 0).invokeSuspend(kotlin.Unit.INSTANCE);
            }
            case 1: {
                kotlinx.coroutines.CoroutineScope ccScope = (kotlinx.coroutines.CoroutineScope) _t1;
                float offset = ((Number) _t2).floatValue();
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) _t3;
                return new FlingSuspendLambda(3, continuation, 1).invokeSuspend(kotlin.Unit.INSTANCE);
            }
            default: {
                androidx.compose.foundation.gestures.PressGestureScope pressScope = (androidx.compose.foundation.gestures.PressGestureScope) _t1;
                long delta = ((androidx.compose.ui.geometry.Offset) _t2).getPackedValue();
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) _t3;
                return new FlingSuspendLambda(3, continuation, 2).invokeSuspend(kotlin.Unit.INSTANCE);
            }
        }
    }

    /**
     * invoke passes Unit, so throwOnFailure does not throw on that path; a failed Result handed in
     * on resumption would be rethrown.
     */
    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons;
        kotlin.Unit unit;
        switch (kind) {
            case 0: {
                coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure($result);
                unit = kotlin.Unit.INSTANCE;
                return unit;
            }
            case 1: {
                coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure($result);
                unit = kotlin.Unit.INSTANCE;
                return unit;
            }
            default: {
                coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure($result);
                unit = kotlin.Unit.INSTANCE;
                return unit;
            }

        }
    }
}
