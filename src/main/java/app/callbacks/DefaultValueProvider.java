package app.callbacks;

/**
 * e() always hands back the one shared DEFAULT_STATE instance, not a new object.
 */
public final class DefaultValueProvider extends androidx.compose.ui.Modifier.Node implements androidx.compose.ui.node.TraversableNode {
    public static final Object DEFAULT_STATE = new Object();
    public boolean selected;

    @Override
    public final Object getTraverseKey() {
        return DEFAULT_STATE;
    }
}
