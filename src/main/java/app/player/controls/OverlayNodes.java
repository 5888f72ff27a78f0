// Own helpers for the invented names ComposeNodeOps, RowPolicies, ColumnPolicies and WeightElement of the decompiled
// PlayerOverlayLambda: Compose's layout-node operations, row/column measure policies and the row weight. They are
// Kotlin-internal (@PublishedApi) in Compose, so they are reached from Java.
package app.player.controls;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Reads the node factory and the setters from ComposeUiNode's companion once, when the class
 * loads; these are the values that NodeUpdater casts and applies to the layout node being
 * composed.
 */
@SuppressWarnings("rawtypes")
final class ComposeNodeOps {
    private ComposeNodeOps() {}

    static final Function0 NODE_FACTORY = ComposeUiNode.Companion.getConstructor();
    static final Function2 SET_MEASURE_POLICY = ComposeUiNode.Companion.getSetMeasurePolicy();
    static final Function2 SET_LOCALS = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    static final Function2 SET_KEY_HASH = ComposeUiNode.Companion.getSetCompositeKeyHash();
    static final Function1 REUSE_HOOK = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
    static final Function2 SET_MODIFIER = ComposeUiNode.Companion.getSetModifier();
}

final class RowPolicies {
    private RowPolicies() {}

    static MeasurePolicy measurePolicy(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
        // A composable call: it needs the caller's composer and changed flags, must run during
        // composition, and remembers the policy for these arguments.
        return RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed);
    }
}

final class ColumnPolicies {
    private ColumnPolicies() {}

    static MeasurePolicy measurePolicy(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer, int changed) {
        // Works as the row policy does, for a vertical arrangement and horizontal alignment.
        return ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed);
    }
}

final class LayoutWeights {
    private LayoutWeights() {}

    static Modifier weight(float weight, boolean fill) {
        // Built on a plain Modifier through RowScopeInstance so it can be chained anywhere; it
        // affects only a child of a Row, and weight must be above zero or the call throws.
        return RowScopeInstance.INSTANCE.weight(Modifier.Companion, weight, fill);
    }
}
