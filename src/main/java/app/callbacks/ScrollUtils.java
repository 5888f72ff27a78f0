package app.callbacks;

import java.util.List;

public abstract class ScrollUtils {
    public static final float FLING_SCALE;

    static {
        // 0.125 / 18 ≈ 0.006944. It is computed in the static block, so it is not a compile-time
        // constant.
        FLING_SCALE = (float) 0.125 / 18;
    }

    // True unless the change with the given id is present and flagged.
    public static final boolean isNotPinned(androidx.compose.ui.input.pointer.PointerEvent receiver, long offset) {
        List changes = (List) receiver.getChanges();
        int size = changes.size();

        Object match = null;
        // The first change whose id matches wins. An empty list yields true.
        for(int index = 0; index < size; ++index) {
            Object candidate = changes.get(index);
            if (PointerIds.idOf((androidx.compose.ui.input.pointer.PointerInputChange) candidate) == offset) {
                match = candidate;
                break;
            }
        }

        androidx.compose.ui.input.pointer.PointerInputChange item = (androidx.compose.ui.input.pointer.PointerInputChange) match;
        if (item != null && item.getPressed()) {
            return false;
        } else {
            return true;
        }
    }

    public static final float getScaledSize(androidx.compose.ui.platform.ViewConfiguration region, int selectionIndex) {
        // Only selectionIndex 2 is scaled, so d() = 144 gives 144 × 0.125 / 18 = 1.0. Every other
        // index returns d() unchanged.
        return selectionIndex == 2 ? region.getTouchSlop() * FLING_SCALE : region.getTouchSlop();
    }
}
