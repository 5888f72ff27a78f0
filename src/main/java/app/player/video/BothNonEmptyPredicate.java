/*
 * Combines two lists into a Boolean that is true only when both have at least one element, run as
 * a three-argument suspend lambda. invoke copies the two list arguments into a fresh instance
 * carrying the same mode and runs its body at once with Unit, so nothing suspends and the result
 * comes back directly. The two mode values lead to identical checks.
 */
package app.player.video;

import java.util.Collection;
import java.util.List;

public final class BothNonEmptyPredicate extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public List first;
    public List second;
    public final int mode;

    /**
     * The int passed to super is the lambda's arity; invoke always passes 3, matching its two
     * lists plus the continuation.
     */
    public BothNonEmptyPredicate(int i, kotlin.coroutines.Continuation coroutineContinuation, int mode) {
        super(i, coroutineContinuation);
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        List list = (List) obj;
        List list2 = (List) obj2;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj3;
        switch (this.mode) {
            case 0:
                // A new instance per call keeps first and second from being shared between
                // concurrent invocations.
                BothNonEmptyPredicate bothNonEmptyPredicate = new BothNonEmptyPredicate(3, continuation, 0);
                bothNonEmptyPredicate.first = list;
                bothNonEmptyPredicate.second = list2;
                return bothNonEmptyPredicate.invokeSuspend(kotlin.Unit.INSTANCE);
            default:
                BothNonEmptyPredicate bothNonEmptyPredicate2 = new BothNonEmptyPredicate(3, continuation, 1);
                bothNonEmptyPredicate2.first = list;
                bothNonEmptyPredicate2.second = list2;
                return bothNonEmptyPredicate2.invokeSuspend(kotlin.Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.mode) {
            case 0: {
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                Collection firstList = this.first;
                Collection secondList = this.second;
                // Example: ([a], []) gives false and ([a], [b]) gives true; a null list throws
                // NullPointerException here.
                return !firstList.isEmpty() && !secondList.isEmpty();
            }
            default: {
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                Collection firstList = this.first;
                Collection secondList = this.second;
                return !firstList.isEmpty() && !secondList.isEmpty();
            }
        }
    }
}
