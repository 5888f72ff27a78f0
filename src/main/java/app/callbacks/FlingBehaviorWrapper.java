/*
 * Adapts scrolling to a ScrollScope chosen by kind and measures item distances in a lazy list.
 * Kind 0 runs the requested amount through a ScrollHandler's conversions and scrolls a
 * ScrollHandlerScope, while any other kind forwards to a delegate ScrollScope. The index helpers
 * and calculateDistanceTo read listState as a LazyListState, so they depend on that field holding
 * one, while kind 0 casts the same field to ScrollHandlerScope.
 */
package app.callbacks;

import androidx.compose.foundation.gestures.FlingCancellationException;

import java.util.Iterator;
import java.util.List;

public final class FlingBehaviorWrapper implements androidx.compose.foundation.gestures.ScrollScope {
    /**
     * Selects the scrollBy branch: 0 takes the ScrollHandler path and any other value forwards to
     * the delegate.
     */
    public final int kind;
    /**
     * Cast to ScrollHandler for kind 0 and to ScrollScope for every other kind.
     */
    public final Object delegate;
    /**
     * Holds a ScrollHandlerScope for kind 0 scrolling, and a LazyListState for the index and
     * distance helpers.
     */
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
                // A zero amount passes even when canFling returns false; a nonzero amount,
                // positive or negative, throws FlingCancellationException before anything scrolls.
                if (Math.abs(initialVelocity) != 0.0f && !((Boolean) self.canFling.invoke()).booleanValue()) {
                    throw new FlingCancellationException();
                }
                ScrollHandlerScope scope = (ScrollHandlerScope) listState;
                // The amount is oriented, converted to an offset, scrolled with source 2, and the
                // consumed offset is converted back and oriented again, so the return is the
                // consumed part in delta units.
                return self.orientResult(self.offsetToDelta(scope.scrollWithSource(2, self.deltaToOffset(self.orientDelta(initialVelocity)))));
            }
            default:
                // The delegate's return value is passed through unchanged.
                androidx.compose.foundation.gestures.ScrollScope flingBehavior = (androidx.compose.foundation.gestures.ScrollScope) delegate;
                return flingBehavior.scrollBy(initialVelocity);
        }
    }

    public int getFirstVisibleItemIndex() {
        return ((androidx.compose.foundation.lazy.LazyListState) listState).getFirstVisibleItemIndex();
    }

    public int getLastVisibleItemIndex() {
        androidx.compose.foundation.lazy.LazyListLayoutInfo layoutInfo = ((androidx.compose.foundation.lazy.LazyListState) listState).getLayoutInfo();
        androidx.compose.foundation.lazy.LazyListItemInfo lastItem = (androidx.compose.foundation.lazy.LazyListItemInfo) kotlin.collections.CollectionsKt.lastOrNull((List) layoutInfo.getVisibleItemsInfo());
        // Returns 0 when lastOrNull yields null.
        return lastItem != null ? lastItem.getIndex() : 0;
    }

    public static int calculateDistanceTo(FlingBehaviorWrapper scope, int index) {
        androidx.compose.foundation.lazy.LazyListState state = (androidx.compose.foundation.lazy.LazyListState) scope.listState;
        androidx.compose.foundation.lazy.LazyListLayoutInfo layoutInfo = state.getLayoutInfo();
        // With no visible items there is no reference point, so the distance is 0 for any index.
        if (((List) layoutInfo.getVisibleItemsInfo()).isEmpty()) {
            return 0;
        }
        int lastVisibleIndex = scope.getLastVisibleItemIndex();
        int firstVisibleIndex = scope.getFirstVisibleItemIndex();
        // Outside the visible range the offset is estimated. Index 5, first visible 2, average 100 and
        // scrollOffset = 20 give 3 × 100 − 20 = 280.
        if (index > lastVisibleIndex || firstVisibleIndex > index) {
            // An index before the first visible one gives a negative result: index 0, first
            // visible 2, average 100 and offset 20 give −2 × 100 − 20 = −220.
            return ((index - scope.getFirstVisibleItemIndex()) * androidx.compose.foundation.lazy.LazyListLayoutInfoKt.visibleItemsAverageSize(layoutInfo)) - state.getFirstVisibleItemScrollOffset();
        }
        List visibleItems = (List) layoutInfo.getVisibleItemsInfo();
        // Linear search for the first visible item whose index equals the target; obj is set to
        // null when the iterator runs out.
        Iterator it = visibleItems.iterator();
        Object obj;
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (((androidx.compose.foundation.lazy.LazyListItemInfo) obj).getIndex() == index) {
                break;
            }
        }
        androidx.compose.foundation.lazy.LazyListItemInfo item = (androidx.compose.foundation.lazy.LazyListItemInfo) obj;
        // A visible target returns its own offset. If no item has that index, the result is 0.
        if (item != null) {
            return item.getOffset();
        }
        return 0;
    }

}
