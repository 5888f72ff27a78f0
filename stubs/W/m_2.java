// Stand-in for kotlinx.collections.immutable's TrieNode (internal in the copy bundled in Compose runtime): one
// immutable node holding key/value pairs in a flat buffer d (key at 2i, value at 2i+1), without the trie's levels.
package W;

import java.util.Arrays;
import java.util.Objects;

public final class m_2 {
    /** The empty node. */
    public static final m_2 e = new m_2(new Object[0]);

    public final Object[] d;

    public m_2(Object[] buffer) {
        this.d = buffer;
    }

    /** The buffer index of key, or -1. */
    public int indexOf(Object key) {
        // Every lookup scans all keys with equals and ignores the callers' hash and shift, unlike
        // the library, which uses them to pick a trie slot.
        for (int i = 0; i < d.length; i += 2) {
            if (Objects.equals(d[i], key)) return i;
        }
        return -1;
    }

    /** containsKey */
    public boolean d(int hash, int shift, Object key) {
        return indexOf(key) >= 0;
    }

    /** get */
    public Object g(int hash, int shift, Object key) {
        int i = indexOf(key);
        return i < 0 ? null : d[i + 1];
    }

    /** put: a new node and the size change, or null when key already maps to this very value. */
    public l u(int hash, int shift, Object key, Object value) {
        int i = indexOf(key);
        if (i >= 0) {
            if (d[i + 1] == value) return null;
            Object[] buffer = d.clone();
            buffer[i + 1] = value;
            return new l(new m_2(buffer), 0);
        }
        Object[] buffer = Arrays.copyOf(d, d.length + 2);
        buffer[d.length] = key;
        buffer[d.length + 1] = value;
        return new l(new m_2(buffer), 1);
    }

    /** remove: a node without key, or this node when key is absent. */
    public m_2 remove(int hash, int shift, Object key) {
        int i = indexOf(key);
        if (i < 0) return this;
        Object[] buffer = new Object[d.length - 2];
        System.arraycopy(d, 0, buffer, 0, i);
        System.arraycopy(d, i + 2, buffer, i, d.length - i - 2);
        return new m_2(buffer);
    }
}
