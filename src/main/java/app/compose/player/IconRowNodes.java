// Own helpers for the invented names that PlayerIconContent calls in decompiled form: the row measure policy, the
// layout-node operations, modifier materializing, the empty slot and the change-flag update, over Compose's API
// (Kotlin-internal @PublishedApi parts of it are reached from Java).
package app.compose.player;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

final class LayoutFunctions {
    private LayoutFunctions() {}

    static MeasurePolicy rowPolicy(Arrangement.Horizontal arrangement, androidx.compose.ui.Alignment.Vertical alignment, Composer composer, int changed) {
        return RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed);
    }
}

final class Alignment {
    private Alignment() {}

    static final androidx.compose.ui.Alignment.Vertical centerVertically = androidx.compose.ui.Alignment.Companion.getCenterVertically();
}

/** The layout node factory, as the Function0 that Composer.createNode takes. */
@SuppressWarnings("rawtypes")
final class ComposeApplier implements Function0 {
    private final Function0 factory;

    ComposeApplier(Function0 factory) {
        this.factory = factory;
    }

    @Override
    public Object invoke() {
        return factory.invoke();
    }
}

final class ComposeNode {
    private ComposeNode() {}

    static final ComposeNode INSTANCE = new ComposeNode();
}

@SuppressWarnings("rawtypes")
final class ComposeNodeFunctions {
    private ComposeNodeFunctions() {}

    static final ComposeApplier constructor = new ComposeApplier(ComposeUiNode.Companion.getConstructor());
    static final Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
    static final Function2 setCompositionContext = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    static final Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
    static final Function1 setUpdateBlock = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
    static final Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
}

final class SharedUtils {
    private SharedUtils() {}

    static Modifier resolveModifierScoped(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }
}

@SuppressWarnings({"rawtypes", "unchecked"})
final class ComposeUpdater {
    private ComposeUpdater() {}

    static void setValue(Function2 setter, Composer composer, Object value) {
        NodeUpdates.set(composer, value, setter);
    }

    static void setInt(Composer composer, int value, Function2 setter) {
        NodeUpdates.set(composer, value, setter);
    }

    static void setUpdate(Composer composer, Function1 block) {
        NodeUpdates.reconcile(composer, block);
    }

    static int changedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
