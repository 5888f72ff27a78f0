/*
 * Declares only public arrays and counters that subclasses read and write; there is no behaviour
 * here.
 */
package app.talmerio;

/** Storage of an open-addressing int-keyed map: control words, keys, values, entry count and slot count. */
public abstract class AbstractOpenMap {
    public long[] control;
    public int[] keys;
    public Object[] values;
    public int size;
    public int capacity;
}
