package app.callbacks;

/**
 * getTraverseKey() always hands back the one shared TRAVERSE_KEY instance, not a new object.
 */
public final class DefaultValueProvider extends androidx.compose.ui.Modifier.Node implements androidx.compose.ui.node.TraversableNode {
    public static final Object TRAVERSE_KEY = new Object();
    public boolean selected;

    @Override
    public final Object getTraverseKey() {
        return TRAVERSE_KEY;
    }
}
