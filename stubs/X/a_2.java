// Stand-in for kotlinx.collections.immutable's Links: the previous (a) and next (b) element of an ordered set.
package X;

public final class a_2 {
    public final Object a;
    public final Object b;

    public a_2(Object previous, Object next) {
        this.a = previous;
        this.b = next;
    }
}
