/*
 * Wraps either a map's trie iterator or a plain iterator behind java.util.Iterator, with the mode
 * fixed by which constructor ran. For a map, eight TrieEntryIterator levels are created pointing
 * back at this object and handed to an e_2, so the entries produced can reach that e_2 later.
 */
package persistent.map;

import java.util.Iterator;
import java.util.Map;
import kotlin.jvm.internal.markers.KMappedMarker;

import W.e_2;
import s0.r_2;
import s0.t_2;

// Mode 0 iterates a map's entries, mode 1 is a read-only iterator over a source's items.
public final class MapEntryIterator implements Iterator, KMappedMarker {
    public final int mode;
    public final Iterator iterator;

    @Override
    public final boolean hasNext() {
        switch (this.mode) {
            case 0:
                return ((e_2) this.iterator).p;
            default:
                return this.iterator.hasNext();
        }
    }

    @Override
    public final Object next() {
        switch (this.mode) {
            case 0:
                return (Map.Entry) ((e_2) this.iterator).next();
            default:
                // The cast to t_2 throws ClassCastException if the source yields anything else.
                return (t_2) this.iterator.next();
        }
    }

    @Override
    public final void remove() {
        switch (this.mode) {
            case 0:
                ((e_2) this.iterator).remove();
                return;
            default:
                // Removal is refused rather than passed on to the source's iterator.
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    public MapEntryIterator(r_2 source) {
        this.mode = 1;
        this.iterator = source.o.iterator();
    }

    public MapEntryIterator(Z.g_2 map) {
        this.mode = 0;
        TrieIterator[] trieIteratorArr = new TrieIterator[8];
        for (int i = 0; i < 8; i++) {
            // Each level holds this object, which lets PersistentMapEntry.setValue find the live
            // e_2 through it.
            trieIteratorArr[i] = new TrieEntryIterator(this);
        }
        this.iterator = new e_2(map, trieIteratorArr);
    }
}
