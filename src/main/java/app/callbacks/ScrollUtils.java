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
    public static final boolean isNotPinned(y0.h_2 receiver, long offset) {
        List changes = (List) receiver.a;
        int size = changes.size();

        Object match = null;
        // The first change whose id matches wins. An empty list yields true.
        for(int index = 0; index < size; ++index) {
            Object candidate = changes.get(index);
            if (y0.x_2.d(((y0.m_2)candidate).a, offset)) {
                match = candidate;
                break;
            }
        }

        y0.m_2 item = (y0.m_2)match;
        if (item != null && item.d) {
            return false;
        } else {
            return true;
        }
    }

    public static final float getScaledSize(F0.O0_2 region, int selectionIndex) {
        // Only selectionIndex 2 is scaled, so d() = 144 gives 144 × 0.125 / 18 = 1.0. Every other
        // index returns d() unchanged.
        return selectionIndex == 2 ? region.d() * FLING_SCALE : region.d();
    }
}
