/*
 * Immutable hash map whose entries live in a trie of m_2 nodes. Lookups start at the root with
 * shift 0, and insert returns a new map around the node that the root hands back.
 */
package persistent.map;

import W.l;
import W.m_2;

public class PersistentHashMap extends C6.e_2 {
    public static final PersistentHashMap EMPTY = new PersistentHashMap(m_2.e, 0);
    public final m_2 root;
    public final int size;

    public PersistentHashMap(m_2 node, int i) {
        this.root = node;
        this.size = i;
    }

    // Returns this map when the root node reports no change.
    public final PersistentHashMap insert(Object key, X.a_2 mutator) {
        int hashCode;
        // A null key hashes to 0, and containsKey and get use the same rule, so all three methods
        // agree.
        if (key != null) {
            hashCode = key.hashCode();
        } else {
            hashCode = 0;
        }
        l result = this.root.u(hashCode, 0, key, mutator);
        if (result == null) {
            return this;
        }
        // The size is adjusted by the result's o, so the count stays in step without walking the
        // trie.
        return new PersistentHashMap((m_2) result.p, this.size + result.o);
    }

    @Override
    public boolean containsKey(Object obj) {
        int hashCode;
        if (obj != null) {
            hashCode = obj.hashCode();
        } else {
            hashCode = 0;
        }
        return this.root.d(hashCode, 0, obj);
    }

    @Override
    public Object get(Object obj) {
        int hashCode;
        if (obj != null) {
            hashCode = obj.hashCode();
        } else {
            hashCode = 0;
        }
        return this.root.g(hashCode, 0, obj);
    }
    @Override public java.util.Set entrySet() { return new MapKeysView(this, 0); }
}
