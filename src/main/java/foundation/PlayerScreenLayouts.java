/*
 * Holds the static forwarders that the Kotlin helpers of this package, ColumnPolicies and
 * WeightElement, call. One returns ColumnKt's measure policy for the given arrangement and
 * alignment, and the other builds the weight element directly.
 */
package foundation;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

/**
 * The layout entry points of Compose's inline Column and of ColumnScope.weight that the player screen
 * calls by hand. They are published for inlining only, so Kotlin sources outside the library cannot
 * name them; Java can.
 */
public final class PlayerScreenLayouts {
    private PlayerScreenLayouts() {}

    public static MeasurePolicy columnMeasurePolicy(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer, int changed) {
        // composer and changed come from the calling composable and are handed on unchanged.
        return ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed);
    }

    /** ColumnScope.weight / RowScope.weight: the element takes [weight] of the remaining space. */
    public static Modifier weight(float weight, boolean fill) {
        // Weights split the remaining space in proportion: siblings weighted 1 and 3 share 400 dp
        // as 100 and 300. With fill false, a child may stay smaller than its share.
        return new LayoutWeightElement(weight, fill);
    }
}
