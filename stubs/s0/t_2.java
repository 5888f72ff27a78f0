// Stand-in for an unidentified R8 class: an item that MapEntryIterator's read-only mode yields, holding a value a.
package s0;

public final class t_2 {
    public final Object a;

    public t_2(Object value) {
        this.a = value;
    }
}
