// Stand-in, under its R8 name, for Compose's FocusTargetNode (internal in the library) as the decompiled focus
// code uses it: its focus state (getFocusState) and its bounds (focusRect), in the root's coordinates or relative to given ones.
package k0;

import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.LayoutCoordinatesKt;

public class B_2 extends f0.l {
    public FocusState focusState;

    public B_2(FocusState focusState) {
        this.focusState = focusState;
    }

    public z_2 getFocusState() {
        return new z_2(focusState);
    }

    /** The bounds of this target, relative to relativeTo, or in the root when it is null. */
    public Rect focusRect(LayoutCoordinates relativeTo) {
        if (coordinates == null || !coordinates.isAttached()) {
            return null;
        }
        LayoutCoordinates base = relativeTo != null ? relativeTo : LayoutCoordinatesKt.findRootCoordinates(coordinates);
        return base.localBoundingBoxOf(coordinates, false);
    }
}
