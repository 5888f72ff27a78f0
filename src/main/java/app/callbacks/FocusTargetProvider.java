package app.callbacks;

public final class FocusTargetProvider implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final FocusHostNode source;

    public FocusTargetProvider(FocusHostNode node, int kind) {
        this.kind = kind;
        source = node;
    }

    @Override
    public final Object invoke() {
        // kind 0 returns source.value directly. Every other kind computes focus bounds.
        switch (kind) {
            case 0:
                return source.value;
            default: {
                k0.B_2 focusTarget = source.focusTarget;
                boolean attached = ((f0.l) focusTarget).node.isAttached;
                androidx.compose.ui.geometry.Rect bounds = null;
                // Bounds stay null unless the focus target is attached and its state reports getHasFocus().
                if (attached) {
                    k0.z_2 focusState = focusTarget.getFocusState();
                    if (focusState.getHasFocus()) {
                        // When isFocused() holds, the target supplies its own bounds. Otherwise the focus
                        // owner's active target computes them, and they are null if there is none.
                        if (focusState.isFocused()) {
                            bounds = focusTarget.focusRect(null);
                        } else {
                            k0.B_2 activeTarget = ((k0.o_2) E0.k_2.requireOwner(focusTarget).getFocusOwner()).getActiveFocusTargetNode();
                            if (activeTarget != null) {
                                bounds = activeTarget.focusRect(E0.k_2.requireLayoutCoordinates(focusTarget));
                            }
                        }
                    }
                }
                return bounds;
            }
        }
    }

}
