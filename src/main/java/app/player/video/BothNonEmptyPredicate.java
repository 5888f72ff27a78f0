package app.player.video;

import java.util.Collection;
import java.util.List;

/**
 * Yields true only when both lists hold at least one element. Both modes compute the same result.
 */
public final class BothNonEmptyPredicate extends H6.i_2 implements Q6.f_2 {
    public List first;
    public List second;
    public final int mode;

    public BothNonEmptyPredicate(int i, F6.c_2 coroutineContinuation, int mode) {
        super(i, coroutineContinuation);
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        List list = (List) obj;
        List list2 = (List) obj2;
        F6.c_2 continuation = (F6.c_2) obj3;
        switch (this.mode) {
            case 0:
                // The copy keeps mode 0 only for mode 0. Every other mode produces a copy in mode
                // 1.
                BothNonEmptyPredicate bothNonEmptyPredicate = new BothNonEmptyPredicate(3, continuation, 0);
                bothNonEmptyPredicate.first = list;
                bothNonEmptyPredicate.second = list2;
                return bothNonEmptyPredicate.invokeSuspend(B6.y_2.a);
            default:
                BothNonEmptyPredicate bothNonEmptyPredicate2 = new BothNonEmptyPredicate(3, continuation, 1);
                bothNonEmptyPredicate2.first = list;
                bothNonEmptyPredicate2.second = list2;
                return bothNonEmptyPredicate2.invokeSuspend(B6.y_2.a);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.mode) {
            case 0: {
                G6.a_2 coroutineSingletons = G6.a_2.COROUTINE_SUSPENDED;
                U7.a_2.H(obj);
                Collection firstList = this.first;
                Collection secondList = this.second;
                // Both lists must be non-null. When the first is empty, the second is never
                // checked.
                return !firstList.isEmpty() && !secondList.isEmpty();
            }
            default: {
                G6.a_2 coroutineSingletons = G6.a_2.COROUTINE_SUSPENDED;
                U7.a_2.H(obj);
                Collection firstList = this.first;
                Collection secondList = this.second;
                // Same rule as mode 0, so either mode gives the same answer for the same lists.
                return !firstList.isEmpty() && !secondList.isEmpty();
            }
        }
    }
}
