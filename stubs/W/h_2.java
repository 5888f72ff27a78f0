// Stand-in for kotlinx.collections.immutable's PersistentHashMapBuilderKeysIterator: the builder iterator, yielding what its path iterators yield.
package W;

import persistent.map.TrieIterator;

public final class h_2 extends e_2 {
    public h_2(Z.g_2 builder, TrieIterator[] path) {
        super(builder, path);
    }
}
