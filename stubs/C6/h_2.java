// Stand-in for kotlin.collections.AbstractSet as R8 renamed it: a read-only set whose size is a().
package C6;

public abstract class h_2 extends java.util.AbstractSet {
    public abstract int a();

    @Override
    public int size() {
        return a();
    }
}
