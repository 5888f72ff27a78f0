// Stand-in, under its R8 name, for Compose's Modifier.Node as the decompiled focus code reads it: the node
// (node, itself), whether it is attached (isAttached), and the owner and layout coordinates it is attached with.
package f0;

import androidx.compose.ui.layout.LayoutCoordinates;

public abstract class l {
    public final l node = this;
    public boolean isAttached;
    public E0.k_2.Owner owner;
    public LayoutCoordinates coordinates;
}
