// Stand-in for kotlinx.collections.immutable's PersistentHashMapBaseIterator: walks the one W.m_2 node through path[0]; read-only.
package W;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.markers.KMappedMarker;
import persistent.map.TrieIterator;

public class j_2 implements Iterator, KMappedMarker {
    private final TrieIterator[] path;

    public j_2(m_2 node, TrieIterator[] path) {
        this.path = path;
        path[0].reset(node.d, node.d.length, 0);
    }

    @Override
    public boolean hasNext() {
        // Only node's own entries are walked; the library iterator also descends into sub-nodes.
        return path[0].hasNext();
    }

    @Override
    public Object next() {
        if (!hasNext()) throw new NoSuchElementException();
        return path[0].next();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
