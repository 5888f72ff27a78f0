/*
 * Static Java forwarders to Compose layout internals: the Row and Box measure policies, the shared
 * BoxScope, the ComposeUiNode constructor and setters, and modifier materialisation, so layout
 * nodes can be built directly against a Composer. Each method returns the library object
 * unchanged. The raw casts only widen the node type to Object, so callers hold and pass nodes as
 * Object.
 */
package com.google.common.util.concurrent;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The layout entry points that Compose's inline Row and Box use. They are published for
 * inlining only, so Kotlin sources outside the library cannot name them; Java can.
 */
public final class InlineLayouts {
    private InlineLayouts() {}

    public static MeasurePolicy rowMeasurePolicy(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
        return RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed);
    }

    public static MeasurePolicy boxMeasurePolicy(Alignment alignment, boolean propagateMinConstraints) {
        // propagateMinConstraints decides whether the Box passes its own minimum constraints on to
        // its children.
        return BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
    }

    /**
     * Always the single shared BoxScope instance, so every Box built this way aligns children
     * through the same object.
     */
    public static BoxScope boxScope() {
        return BoxScopeInstance.INSTANCE;
    }

    /**
     * The raw cast changes no behaviour: the setters below still expect a real ComposeUiNode when
     * they are run.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Function0<Object> nodeFactory() { return (Function0) ComposeUiNode.Companion.getConstructor(); }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Function2<Object, MeasurePolicy, Unit> setMeasurePolicy() { return (Function2) ComposeUiNode.Companion.getSetMeasurePolicy(); }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Function2<Object, CompositionLocalMap, Unit> setLocalMap() { return (Function2) ComposeUiNode.Companion.getSetResolvedCompositionLocals(); }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Function2<Object, Integer, Unit> setCompositeKeyHash() { return (Function2) ComposeUiNode.Companion.getSetCompositeKeyHash(); }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Function2<Object, Modifier, Unit> setModifier() { return (Function2) ComposeUiNode.Companion.getSetModifier(); }

    /**
     * Hands out the companion's applyOnDeactivatedNodeAssertion, whatever its method name
     * suggests.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Function1<Object, Unit> initializer() { return (Function1) ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion(); }

    public static Modifier materializeModifier(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }
}
