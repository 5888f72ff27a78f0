package app.callbacks;

import androidx.compose.foundation.gestures.FlingCancellationException;

import java.util.Iterator;
import java.util.List;

public final class FlingBehaviorWrapper implements ScrollConsumer {
    public final int kind;
    public final Object delegate;
    public final Object listState;

    public FlingBehaviorWrapper(Object delegate, Object listState, int kind) {
        this.kind = kind;
        this.delegate = delegate;
        this.listState = listState;
    }

    @Override
    public final float scrollBy(float initialVelocity) {
        switch (kind) {
            case 0: {
                ScrollHandler self = (ScrollHandler) delegate;
                // A non-zero velocity throws FlingCancellationException when canFling reports
                // false. A zero velocity always proceeds.
                if (Math.abs(initialVelocity) != 0.0f && !((Boolean) self.canFling.invoke()).booleanValue()) {
                    throw new FlingCancellationException();
                }
                ScrollHandlerScope scope = (ScrollHandlerScope) listState;
                // The value is oriented, converted to an offset, scrolled with source 2, then
                // converted back and re-oriented in reverse order.
                return self.orientResult(self.offsetToDelta(scope.scrollWithSource(2, self.deltaToOffset(self.orientDelta(initialVelocity)))));
            }
            default:
                ScrollConsumer flingBehavior = (ScrollConsumer) delegate;
                return flingBehavior.scrollBy(initialVelocity);
        }
    }

    public int getCurrentOffset() {
        return ((R.f0_2) ((F.y_2) listState).e.b).h();
    }

    public int getFirstItemIndex() {
        F.r_2 layoutInfo = ((F.y_2) listState).h();
        F.s_2 lastItem = (F.s_2) C6.l.t0((List) layoutInfo.k);
        // Returns 0 when C6.l.t0 yields null.
        return lastItem != null ? lastItem.a : 0;
    }

    public static int computeItemScrollOffset(FlingBehaviorWrapper pagerLazyListState, int index) {
        F.y_2 state = (F.y_2) pagerLazyListState.listState;
        F.r_2 layoutInfo = state.h();
        // With no visible items the offset is 0.
        if (((List) layoutInfo.k).isEmpty()) {
            return 0;
        }
        int firstItemIndex = pagerLazyListState.getFirstItemIndex();
        int currentOffset = pagerLazyListState.getCurrentOffset();
        // Outside the visible range the offset is estimated. Index 5, offset 2, M = 100 and
        // state.e.c = 20 give 3 × 100 − 20 = 280.
        if (index > firstItemIndex || currentOffset > index) {
            return ((index - pagerLazyListState.getCurrentOffset()) * U7.a_2.M(layoutInfo)) - ((R.f0_2) state.e.c).h();
        }
        List visibleItems = (List) layoutInfo.k;
        Iterator it = visibleItems.iterator();
        Object obj;
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (((F.s_2) obj).a == index) {
                break;
            }
        }
        F.s_2 item = (F.s_2) obj;
        // A visible target returns its own l_2. If no item has that index, the result is 0.
        if (item != null) {
            return item.l_2;
        }
        return 0;
    }

}
