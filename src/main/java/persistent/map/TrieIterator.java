package persistent.map;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

// Walks a flat key/value buffer between index and end.
public abstract class TrieIterator implements Iterator, KMappedMarker {
    public int end;
    public int index;
    /**
     * Points at an empty buffer until reset supplies another.
     */
    public Object[] path = new Object[0];

    /**
     * end is exclusive. Subclasses move index by two per pair, so index and end bound whole pairs.
     */
    public final void reset(Object[] path, int end, int index) {
        this.path = path;
        this.end = end;
        this.index = index;
    }

    @Override
    public final boolean hasNext() {
        // Exhausted once index reaches end.
        return this.index < this.end;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
