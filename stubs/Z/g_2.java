// Stand-in for kotlinx.collections.immutable's PersistentHashMapBuilder (internal in the copy bundled in Compose
// runtime): a mutable map over the W.m_2 node o, with modification count q and size r.
package Z;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;
import W.l;
import W.m_2;
import persistent.map.TrieElementIterator;
import persistent.map.TrieIterator;

/**
 * Unlike the library builder, this stub has no build() returning a persistent map.
 */
public final class g_2 extends AbstractMap {
    public m_2 o;
    public int q;
    public int r;

    public g_2() {
        this(m_2.e, 0);
    }

    public g_2(m_2 node, int size) {
        this.o = node;
        this.r = size;
    }

    private static int hash(Object key) {
        return key != null ? key.hashCode() : 0;
    }

    @Override
    public int size() {
        return r;
    }

    @Override
    public boolean containsKey(Object key) {
        return o.d(hash(key), 0, key);
    }

    @Override
    public Object get(Object key) {
        return o.g(hash(key), 0, key);
    }

    @Override
    public Object put(Object key, Object value) {
        Object previous = get(key);
        l result = o.u(hash(key), 0, key, value);
        if (result != null) {
            o = (m_2) result.p;
            r += result.o;
            q++;
        }
        return previous;
    }

    @Override
    public Object remove(Object key) {
        Object previous = get(key);
        m_2 node = o.remove(hash(key), 0, key);
        if (node != o) {
            o = node;
            r--;
            q++;
        }
        return previous;
    }

    @Override
    public boolean remove(Object key, Object value) {
        if (!containsKey(key) || !Objects.equals(get(key), value)) return false;
        remove(key);
        return true;
    }

    @Override
    public void clear() {
        o = m_2.e;
        r = 0;
        q++;
    }

    @Override
    public Set entrySet() {
        return new AbstractSet() {
            @Override
            public Iterator iterator() {
                TrieIterator[] path = new TrieIterator[8];
                for (int i = 0; i < 8; i++) path[i] = new TrieElementIterator(0);
                return new W.e_2(g_2.this, path);
            }

            @Override
            public int size() {
                return r;
            }
        };
    }
}
