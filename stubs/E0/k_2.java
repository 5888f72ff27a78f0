// Stand-in, under its R8 name, for Compose's node helpers requireOwner and requireLayoutCoordinates,
// over the focus stand-ins (f0.l).
package E0;

import androidx.compose.ui.layout.LayoutCoordinates;

public final class k_2 {
    /** The owner of an attached node, as far as focus needs it. */
    public interface Owner {
        Object getFocusOwner();
    }

    public static Owner requireOwner(f0.l node) {
        if (node.owner == null) {
            throw new IllegalStateException("This node does not have an owner.");
        }
        return node.owner;
    }

    public static LayoutCoordinates requireLayoutCoordinates(f0.l node) {
        if (node.coordinates == null || !node.coordinates.isAttached()) {
            throw new IllegalStateException("LayoutCoordinates are not attached.");
        }
        return node.coordinates;
    }
}
