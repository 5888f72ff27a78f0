/*
 * Read-only Set view over a PersistentHashMap, backed by its root trie rather than by a copy of
 * its elements. Size and key lookup go straight to the map; iteration builds a j_2 over the root
 * with eight per-level iterators whose mode decides whether entries or keys come out.
 */
package persistent.map;

import java.util.Iterator;
import java.util.Map;

import W.j_2;
import W.m_2;

// Mode 0 views the map's entries, any other mode its keys.
public final class MapKeysView extends C6.h_2 {
    public final int mode;
    public final PersistentHashMap map;

    public MapKeysView(PersistentHashMap map, int mode) {
        super();
        this.mode = mode;
        this.map = map;
    }

    @Override
    public final int a() {
        switch (this.mode) {
            case 0:
                return this.map.size;
            default:
                return this.map.size;
        }
    }

    @Override
    public final boolean contains(Object obj) {
        switch (this.mode) {
            case 0:
                // Anything that is not a Map.Entry is reported absent.
                boolean z = obj instanceof Map.Entry;
                boolean zContains = false;
                if (z) {
                    Map.Entry entry = (Map.Entry) obj;
                    Object key = entry.getKey();
                    Object obj2 = this.map.get(key);
                    if (obj2 != null) {
                        zContains = obj2.equals(entry.getValue());
                    } else if (entry.getValue() == null && this.map.containsKey(entry.getKey())) {
                        zContains = true;
                    }
                }
                return zContains;
            default:
                return this.map.containsKey(obj);
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.mode) {
            case 0: {
                m_2 node = this.map.root;
                TrieIterator[] trieIteratorArr = new TrieIterator[8];
                for (int i = 0; i < 8; i++) {
                    // Entries are produced as immutable pairs, so setValue on them throws instead
                    // of changing the map.
                    trieIteratorArr[i] = new TrieElementIterator(0);
                }
                return new j_2(node, trieIteratorArr);
            }
            default: {
                m_2 node = this.map.root;
                TrieIterator[] trieIteratorArr = new TrieIterator[8];
                for (int i = 0; i < 8; i++) {
                    trieIteratorArr[i] = new TrieElementIterator(1);
                }
                return new j_2(node, trieIteratorArr);
            }
        }
    }
}
