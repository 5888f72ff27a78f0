/*
 * Pointer-input helpers: one tests whether a tracked pointer has lifted, the other picks a slop
 * that shrinks for pointer type 2.
 */
package app.callbacks;

import java.util.List;

public abstract class ScrollUtils {
    public static final float MOUSE_TO_TOUCH_SLOP_RATIO;

    static {
        // The cast applies to 0.125 before dividing, so the ratio is computed in float arithmetic,
        // about 0.00694.
        MOUSE_TO_TOUCH_SLOP_RATIO = (float) 0.125 / 18;
    }

    // True unless the change with the given id is present and pressed.
    public static final boolean isPointerUp(androidx.compose.ui.input.pointer.PointerEvent event, long pointerId) {
        // Only the first change with a matching id is checked; a missing id counts as up, so an
        // empty change list returns true.
        List changes = (List) event.getChanges();
        int size = changes.size();

        Object match = null;
        for(int index = 0; index < size; ++index) {
            Object candidate = changes.get(index);
            if (PointerIds.idOf((androidx.compose.ui.input.pointer.PointerInputChange) candidate) == pointerId) {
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

    public static final float pointerSlop(androidx.compose.ui.platform.ViewConfiguration viewConfiguration, int pointerType) {
        // Only pointerType 2 is scaled, so getTouchSlop() = 144 gives 144 × 0.125 / 18 = 1.0. Every other
        // type returns getTouchSlop() unchanged.
        return pointerType == 2 ? viewConfiguration.getTouchSlop() * MOUSE_TO_TOUCH_SLOP_RATIO : viewConfiguration.getTouchSlop();
    }
}
