// Stand-in for kotlinx.collections.immutable's ModificationResult: the new node p and the size change o.
package W;

public final class l {
    public final Object p;
    public final int o;

    public l(Object node, int sizeDelta) {
        this.p = node;
        this.o = sizeDelta;
    }
}
