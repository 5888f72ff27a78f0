/*
 * Steps through key/value pairs in a flat buffer and returns entries, keys or values as its mode
 * directs.
 */
package persistent.map;

import java.util.AbstractMap;

// Mode 0 yields entries, mode 1 keys, any other mode values; each entry takes two slots.
public final class TrieElementIterator extends TrieIterator {

    public final int mode;

    public TrieElementIterator(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object next() {
        switch (this.mode) {
            case 0:
                int index = this.index;
                this.index = index + 2;
                // Example: buffer [k0, v0, k1, v1] at index 0 yields the immutable pair (k0, v0)
                // and moves index to 2.
                return new AbstractMap.SimpleImmutableEntry(this.path[index], this.path[index + 1]);
            case 1:
                int index2 = this.index;
                this.index = index2 + 2;
                return this.path[index2];
            default:
                int index3 = this.index;
                this.index = index3 + 2;
                return this.path[index3 + 1];
        }
    }
}
