// Stand-in for kotlin.collections.AbstractMutableSet as R8 renamed it: a mutable set whose size is a() (kind is an R8 merge tag).
package C6;

public abstract class g_2 extends java.util.AbstractSet {
    public g_2(int kind) {
    }

    public abstract int a();

    @Override
    public int size() {
        return a();
    }
}
