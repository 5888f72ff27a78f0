// Stand-in for kotlinx.collections.immutable's PersistentHashMapBuilderBaseIterator: walks the builder q's node
// through path n[o], with hasNext p and the expected modification count t; remove writes through to the builder.
package W;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.markers.KMappedMarker;
import persistent.map.TrieIterator;

public class e_2 implements Iterator, KMappedMarker {
    public final Z.g_2 q;
    public final TrieIterator[] n;
    public int o;
    public boolean p;
    public int t;
    private Object lastIteratedKey;
    private boolean nextWasInvoked;

    public e_2(Z.g_2 builder, TrieIterator[] path) {
        this.q = builder;
        this.n = path;
        this.t = builder.q;
        path[0].reset(builder.o.d, builder.o.d.length, 0);
        this.o = 0;
        this.p = path[0].hasNext();
    }

    @Override
    public boolean hasNext() {
        return p;
    }

    @Override
    public Object next() {
        if (q.q != t) throw new ConcurrentModificationException();
        if (!p) throw new NoSuchElementException();
        TrieIterator current = n[o];
        lastIteratedKey = current.path[current.index];
        nextWasInvoked = true;
        Object result = current.next();
        // Unlike the library, which moves on into sub-nodes, iteration here ends with the current
        // path iterator.
        p = current.hasNext();
        return result;
    }

    @Override
    public void remove() {
        if (!nextWasInvoked) throw new IllegalStateException();
        if (q.q != t) throw new ConcurrentModificationException();
        if (p) {
            TrieIterator current = n[o];
            Object nextKey = current.path[current.index];
            q.remove(lastIteratedKey);
            c(nextKey != null ? nextKey.hashCode() : 0, q.o, nextKey, 0);
        } else {
            q.remove(lastIteratedKey);
        }
        lastIteratedKey = null;
        nextWasInvoked = false;
        t = q.q;
    }

    /** Places path[pathIndex] on key within node, so that key comes next. */
    public void c(int hash, m_2 node, Object key, int pathIndex) {
        // hash is ignored here; the library uses it to descend to the sub-node holding key.
        int index = node.indexOf(key);
        n[pathIndex].reset(node.d, node.d.length, index < 0 ? node.d.length : index);
        o = pathIndex;
        p = n[pathIndex].hasNext();
    }
}
