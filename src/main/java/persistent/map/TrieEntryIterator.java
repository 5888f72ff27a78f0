/*
 * Yields a PersistentMapEntry for each key/value pair in turn, each tied to the owning
 * MapEntryIterator so that setValue can write through.
 */
package persistent.map;

public final class TrieEntryIterator extends TrieIterator {
    public final MapEntryIterator owner;

    public TrieEntryIterator(MapEntryIterator mapEntryIterator) {
        this.owner = mapEntryIterator;
    }

    @Override
    public final Object next() {
        Object obj = this.path[this.index];
        int index = this.index;
        this.index = index + 2;
        return new PersistentMapEntry(this.owner, obj, this.path[index + 1]);
    }
}
