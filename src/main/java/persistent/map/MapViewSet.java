/*
 * Mutable Set view over a Z.g_2 map in which clear and remove change the map itself while add is
 * refused. Size and membership are answered by the map. Entry iteration goes through
 * MapEntryIterator, whose entries write back on setValue; key iteration goes through an h_2 over
 * eight key-yielding trie levels.
 */
package persistent.map;

import java.util.Iterator;
import java.util.Map;

import W.h_2;

// Mode 0 views the map's entries, any other mode its keys.
public final class MapViewSet extends C6.g_2 {
    public final int mode;
    public final Z.g_2 map;

    public MapViewSet(int mode, Z.g_2 map) {
        super(0);
        this.mode = mode;
        this.map = map;
    }

    @Override
    public final int a() {
        switch (this.mode) {
            case 0:
                return this.map.r;
            default:
                return this.map.r;
        }
    }

    @Override
    public final boolean add(Object obj) {
        // Adding is refused in both modes; only removal and clear reach the map.
        switch (this.mode) {
            case 0:
                Map.Entry entry = (Map.Entry) obj;
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final void clear() {
        // Clearing the view empties the backing map, in either mode.
        switch (this.mode) {
            case 0:
                this.map.clear();
                return;
            default:
                this.map.clear();
                return;
        }
    }

    @Override
    public final boolean contains(Object obj) {
        switch (this.mode) {
            case 0:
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
            case 0:
                // Entries come from MapEntryIterator so that setValue on them writes into this
                // map.
                return new MapEntryIterator(this.map);
            default:
                TrieIterator[] trieIteratorArr = new TrieIterator[8];
                for (int i = 0; i < 8; i++) {
                    trieIteratorArr[i] = new TrieElementIterator(1);
                }
                return new h_2(this.map, trieIteratorArr);
        }
    }

    @Override
    public final boolean remove(Object obj) {
        switch (this.mode) {
            case 0:
                boolean z = obj instanceof Map.Entry;
                if (z) {
                    Map.Entry entry = (Map.Entry) obj;
                    // Both key and value go to the map's two-argument remove, and its answer is
                    // returned as is.
                    return this.map.remove(entry.getKey(), entry.getValue());
                }
                return false;
            default:
                // Checking first makes the method return true only when the key was there; for
                // example, removing an absent key returns false without touching the map.
                if (this.map.containsKey(obj)) {
                    this.map.remove(obj);
                    return true;
                }
                return false;
        }
    }
}
