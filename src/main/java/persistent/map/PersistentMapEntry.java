/*
 * Map entry handed out during iteration; its setValue updates both its own copy and the backing
 * map, which it reaches through the owning iterator.
 */
package persistent.map;

import java.util.NoSuchElementException;

import W.a_2;
import W.e_2;

public final class PersistentMapEntry extends a_2 {
    public final MapEntryIterator owner;
    public Object value;

    public PersistentMapEntry(MapEntryIterator owner, Object key, Object value) {
        super(key, value, 0);
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    // Writes the new value through to the backing map and keeps the running iteration in step with it.
    @Override
    public final Object setValue(Object newValue) {
        Object oldValue = this.value;
        this.value = newValue;
        e_2 owner = (e_2) this.owner.iterator;
        Z.g_2 map = owner.q;
        Object key = this.o;
        // If the key has been removed in the meantime, only this entry's copy changes and the map
        // is not written.
        if (!map.containsKey(key)) {
            return oldValue;
        }
        boolean hasNext = owner.p;
        if (hasNext) {
            if (!hasNext) {
                throw new NoSuchElementException();
            }
            // The key under the cursor is read before put, and after the map changes c repositions
            // the iterator using that key's hash.
            TrieIterator trieIterator = owner.n[owner.o];
            Object obj = trieIterator.path[trieIterator.index];
            map.put(key, newValue);
            owner.c(obj != null ? obj.hashCode() : 0, map.o, obj, 0);
        } else {
            map.put(key, newValue);
        }
        owner.t = map.q;
        return oldValue;
    }
}
