/*
 * Stores int keys with object values in an open-addressing table: keys and values sit in parallel
 * arrays, and each slot's state is one control byte, packed eight to a long in control.
 * findOrInsertSlot and removeValue hash a key the same way, scan eight control bytes at a time
 * along one probe sequence, and stop at the first group that holds an empty byte. findEmptySlot
 * walks that same sequence to choose where an insert goes. When growthLeft runs out, an insert
 * either clears deleted slots in place or moves every entry into larger arrays made by allocate,
 * then searches again.
 */
package app.talmerio;

import androidx.collection.ScatterMapKt;
import androidx.collection.internal.ContainerHelpersKt;
import androidx.collection.internal.RuntimeHelpersKt;

public final class IntObjectMap extends AbstractOpenMap {
    /**
     * Counts the inserts still allowed before a rehash: it is set to loadedCapacity minus size,
     * spent only when an insert takes an empty slot, and never given back by removeValue.
     */
    public int growthLeft;

    public IntObjectMap() {
        this(6);
    }

    public IntObjectMap(int capacity) {
        this.control = ScatterMapKt.EmptyGroup;
        this.keys = ContainerHelpersKt.EMPTY_INTS;
        this.values = ContainerHelpersKt.EMPTY_OBJECTS;

        if (capacity < 0) {
            RuntimeHelpersKt.throwIllegalArgumentException("Capacity must be a positive value.");
            throw null;
        }

        allocate(ScatterMapKt.unloadedCapacity(capacity));
    }

    public final void clear() {
        this.size = 0;
        if (this.control != ScatterMapKt.EmptyGroup) {
            // Mark every slot empty and restore the sentinel byte after the last slot
            java.util.Arrays.fill(this.control, -9187201950435737472L);
            long word = this.control[this.capacity >> 3];
            int sh = (this.capacity & 7) << 3;
            this.control[this.capacity >> 3] = (word & ~(0xFFL << sh)) | (0xFFL << sh);
        }
        // Keys are left as they are; nulling the values drops their references, and growthLeft
        // returns to the full budget because size is now 0.
        java.util.Arrays.fill(this.values, 0, this.capacity, null);
        this.growthLeft = ScatterMapKt.loadedCapacity(this.capacity) - this.size;
    }

    /**
     * Finds the slot that holds key, or claims a new one by setting its control byte and raising
     * size, but writes neither the key nor the value; the caller must store the key there, as
     * putValue does, or later lookups will not match it.
     */
    public final int findOrInsertSlot(int key) {
        // h1, the low 7 bits, is what a full slot keeps in its control byte, so full bytes are
        // below 128, while empty (128), deleted (254) and the 255 sentinel all have bit 7 set; h2
        // picks where probing starts.
        int hash = Integer.hashCode(key) * -862048943;
        hash ^= hash << 16;
        int h2 = hash >>> 7;
        int h1 = hash & 0x7F;

        int index = h2 & this.capacity;
        int probe = 0;

        while (true) {
            // Load the 8 control bytes starting at index
            int wordIndex = index >> 3;
            int shift = (index & 7) << 3;
            // Splices two adjacent words into the eight bytes that start at index. When index is
            // word-aligned, shift is 0, and because Java reduces a shift of 64 to 0, the mask term
            // is then 0 and only the lower word counts. The extra word that allocate reserves
            // keeps wordIndex + 1 in range. Example: index 13 reads word 1 from shift 40.
            long group = this.control[wordIndex + 1] << 64 - shift & -(long) shift >> 63
                    | this.control[wordIndex] >>> shift;

            // The XOR and the match expression set bit 7 in each byte of group that may hold h1; a
            // flag can be a false hit, which the key check filters out, and match &= match - 1
            // clears the lowest flag on each pass.
            long eq = group ^ h1 * 72340172838076673L;
            for (long match = ~eq & eq - 72340172838076673L & 0x8080808080808080L; match != 0L; match &= match - 1L) {
                int eqIndex = index + (Long.numberOfTrailingZeros(match) >> 3) & this.capacity;
                if (this.keys[eqIndex] == key) {
                    return eqIndex;
                }
            }

            // An empty slot in the group means the key is absent
            if ((~group << 6 & group & 0x8080808080808080L) != 0L) {
                int slot = findEmptySlot(h2);

                // Reusing a deleted slot costs no budget, so a rehash is forced only when
                // growthLeft is 0 and the chosen slot is empty.
                if (this.growthLeft == 0 && (this.control[slot >> 3] >> ((slot & 7) << 3) & 0xFFL) != 254L) {
                    // Example: capacity 31 with size 24 gives 768 <= 775, so deleted slots are
                    // cleared in place; size 25 gives 800 > 775 and the table grows, as does any
                    // capacity of 8 or less.
                    if (this.capacity > 8 && this.size * 32L <= this.capacity * 25L) {
                        long[] ctrl = this.control;
                        int oldCap = this.capacity;
                        int[] keys = this.keys;
                        Object[] vals = this.values;

                        // In-place rehash: mark empty and deleted slots EMPTY, full slots DELETED
                        int groupCount = oldCap + 7 >> 3;
                        for (int g = 0; g < groupCount; g++) {
                            long msb = ctrl[g] & 0x8080808080808080L;
                            ctrl[g] = 0xFEFEFEFEFEFEFEFEL & ~msb + (msb >>> 7);
                        }

                        // Mirror first word to trailing slot
                        int mirror = kotlin.collections.ArraysKt.getLastIndex(ctrl);
                        // The conversion above turned the sentinel, which is this word's top byte,
                        // into an empty byte, so it is set back to 0xFF before the last word
                        // copies the first.
                        long trail = ctrl[mirror - 1];
                        trail = 0xFF00000000000000L | trail & 0x00FFFFFFFFFFFFFFL;
                        ctrl[mirror - 1] = trail;
                        ctrl[mirror] = ctrl[0];

                        // Walk all slots and move each DELETED entry to its probe position
                        int pos = 0;
                        while (pos != oldCap) {
                            int gIdx = pos >> 3;
                            long cByte = ctrl[gIdx];
                            int sh = (pos & 7) << 3;
                            long state = cByte >> sh & 0xFFL;

                            if (state != 128L && state == 254L) {
                                int hashP = Integer.hashCode(keys[pos]) * -862048943;
                                hashP ^= hashP << 16;
                                int h2p = hashP >>> 7;

                                int target = findEmptySlot(h2p);
                                int homePos = h2p & oldCap;

                                // Distances count whole groups from the home position, so an entry
                                // whose best free slot lies in its current group stays put.
                                // Example: capacity 31, home 5, pos 9 and target 12 give 4/8 and
                                // 7/8, both 0.
                                int targetDist = (target - homePos & oldCap) / 8;
                                int currentDist = (pos - homePos & oldCap) / 8;

                                if (targetDist == currentDist) {
                                    // Already in the right group, only restore its control byte
                                    ctrl[gIdx] = ((hashP & 0x7FL) << sh) | ~(0xFFL << sh) & ctrl[gIdx];
                                    ctrl[ctrl.length - 1] = ctrl[0] & 0x00FFFFFFFFFFFFFFL | 0x8000000000000000L;
                                    pos++;
                                    continue;
                                }

                                int tgtGIdx = target >> 3;
                                long tgtWord = ctrl[tgtGIdx];
                                int tgtSh = (target & 7) << 3;

                                if ((tgtWord >> tgtSh & 0xFFL) == 128L) {
                                    // Target is empty: move the entry there and free the current slot
                                    ctrl[tgtGIdx] = ~(0xFFL << tgtSh) & tgtWord | ((hashP & 0x7FL) << tgtSh);
                                    ctrl[gIdx] = (ctrl[gIdx] & ~(0xFFL << sh)) | (128L << sh);
                                    keys[target] = keys[pos];
                                    keys[pos] = 0;
                                    vals[target] = vals[pos];
                                    vals[pos] = null;
                                } else {
                                    // Target holds another displaced entry: swap and reprocess the current slot
                                    ctrl[tgtGIdx] = ((hashP & 0x7FL) << tgtSh) | ~(0xFFL << tgtSh) & tgtWord;
                                    int tmpKey = keys[target];
                                    keys[target] = keys[pos];
                                    keys[pos] = tmpKey;
                                    Object tmpVal = vals[target];
                                    vals[target] = vals[pos];
                                    vals[pos] = tmpVal;
                                    // Cancels the pos++ below, so the entry just swapped into pos,
                                    // which is still marked DELETED, is placed on the next pass.
                                    pos--;
                                }

                                // After each move the last word is refreshed from the first with
                                // its top byte set to 128, so group reads past the end see the
                                // first slots' new bytes.
                                ctrl[ctrl.length - 1] = ctrl[0] & 0x00FFFFFFFFFFFFFFL | 0x8000000000000000L;
                            }
                            pos++;
                        }

                        this.growthLeft = ScatterMapKt.loadedCapacity(this.capacity) - this.size;
                    } else {
                        int newCap = ScatterMapKt.nextCapacity(this.capacity);
                        long[] oldCtrl = this.control;
                        int[] oldKeys = this.keys;
                        Object[] oldVals = this.values;
                        int oldCap = this.capacity;

                        // allocate replaces every array but keeps size, so the growthLeft it
                        // computes already counts the entries copied back below.
                        allocate(newCap);

                        int pos = 0;
                        while (pos < oldCap) {
                            long cByte = oldCtrl[pos >> 3];
                            int sh = (pos & 7) << 3;

                            if ((cByte >> sh & 0xFFL) < 128L) { // Filled state
                                int k = oldKeys[pos];
                                int h = Integer.hashCode(k) * -862048943;
                                h ^= h << 16;

                                int target = findEmptySlot(h >>> 7);
                                int tgtGIdx = target >> 3;
                                int tgtSh = (target & 7) << 3;
                                long tgtWord = this.control[tgtGIdx];
                                tgtWord = (tgtWord & ~(0xFFL << tgtSh)) | ((h & 0x7FL) << tgtSh);
                                this.control[tgtGIdx] = tgtWord;
                                // For a target of 7 or more this index equals target, and the
                                // write repeats the same word; below 7 it is capacity + 1 +
                                // target, in the last word, so the whole first word is copied
                                // there. Example: capacity 15 and target 3 give (3 - 7 & 15) + 7 =
                                // 19, word 2.
                                int mirrorBIdx = (target - 7 & this.capacity) + (this.capacity & 7);
                                this.control[mirrorBIdx >> 3] = tgtWord;
                                this.keys[target] = k;
                                this.values[target] = oldVals[pos];
                            }
                            pos++;
                        }
                    }

                    // Re-run search after rehash
                    slot = findEmptySlot(h2);
                }

                this.size += 1;
                // This check runs before the byte is overwritten below, since the overwrite would
                // hide whether the slot was empty.
                this.growthLeft -= (this.control[slot >> 3] >> ((slot & 7) << 3) & 0xFFL) == 128L ? 1 : 0;
                int tmpSlot = slot >> 3;
                int tmpSh = (slot & 7) << 3;
                long tmpWord = this.control[tmpSlot];
                tmpWord = (tmpWord & ~(0xFFL << tmpSh)) | ((long) h1 << tmpSh);
                this.control[tmpSlot] = tmpWord;
                int tmpMirrorBIdx = (slot - 7 & this.capacity) + (this.capacity & 7);
                this.control[tmpMirrorBIdx >> 3] = tmpWord;
                return slot;
            }

            probe += 8;
            index = index + probe & this.capacity;
        }
    }

    // Returns the first empty or deleted slot on the probe sequence of the hash
    public final int findEmptySlot(int h2) {
        int index = h2 & this.capacity;
        int probe = 0;

        while (true) {
            int wordIndex = index >> 3;
            int shift = (index & 7) << 3;
            long group = this.control[wordIndex + 1] << 64 - shift & -(long) shift >> 63
                    | this.control[wordIndex] >>> shift;

            // Picks bytes with bit 7 set and bit 0 clear, which are the empty and deleted bytes
            // but not the 255 sentinel; the loop ends only when it finds such a byte.
            long emptyMask = group & ~group << 7 & 0x8080808080808080L;
            if (emptyMask != 0L) {
                int bits = Long.numberOfTrailingZeros(emptyMask) >> 3;
                return index + bits & this.capacity;
            }

            probe += 8;
            index = index + probe & this.capacity;
        }
    }

    /**
     * Existing entries are dropped because control, keys and values are all replaced, while size
     * is kept; the grow path copies the entries back itself.
     */
    public final void allocate(int capacity) {
        // A positive request is normalized and raised to at least 7; zero or less keeps capacity 0
        // and the shared EmptyGroup.
        this.capacity = capacity > 0 ? Math.max(7, ScatterMapKt.normalizeCapacity(capacity)) : 0;
        long[] control;
        if (this.capacity == 0) {
            control = ScatterMapKt.EmptyGroup;
        } else {
            // Makes room for the slots, the sentinel and seven trailing mirror bytes in whole
            // words: capacity 15 needs 23 bytes, so 3 words.
            control = new long[(this.capacity + 15 & ~7) >> 3];
            java.util.Arrays.fill(control, -9187201950435737472L);
        }
        this.control = control;

        int word = this.capacity >> 3;
        this.control[word] = this.control[word] & ~(0xFFL << ((this.capacity & 7) << 3))
                | (0xFFL << ((this.capacity & 7) << 3));

        this.growthLeft = ScatterMapKt.loadedCapacity(this.capacity) - this.size;
        this.keys = new int[this.capacity];
        this.values = new Object[this.capacity];
    }

    /**
     * Returns the removed value, or null when the key is absent, which cannot be told apart from a
     * stored null. The slot turns DELETED rather than empty, so probes for other keys carry on
     * past it, and its key stays in keys.
     */
    public final Object removeValue(int key) {
        int hash = Integer.hashCode(key) * -862048943;
        hash ^= hash << 16;
        int h1 = hash & 0x7F;
        int h2 = hash >>> 7;

        int index = h2 & this.capacity;
        int probe = 0;

        while (true) {
            int wordIndex = index >> 3;
            int shift = (index & 7) << 3;
            long group = this.control[wordIndex + 1] << 64 - shift & -(long) shift >> 63
                    | this.control[wordIndex] >>> shift;

            long eq = h1 * 72340172838076673L ^ group;
            long match = ~eq & eq - 72340172838076673L & 0x8080808080808080L;

            int res = -1;
            while (match != 0L) {
                int bitIndex = Long.numberOfTrailingZeros(match) >> 3;
                int slot = index + bitIndex & this.capacity;

                if (this.keys[slot] == key) {
                    res = slot;
                    break;
                }

                match &= match - 1L;
            }

            if (res >= 0) {
                this.size--;

                // Mark the slot DELETED
                int group2 = res >> 3;
                int shift2 = (res & 7) << 3;
                long ctrlWord = this.control[group2] & ~(0xFFL << shift2) | 254L << shift2;
                this.control[group2] = ctrlWord;

                int mBIdx = (res - 7 & this.capacity) + (this.capacity & 7);
                this.control[mBIdx >> 3] = ctrlWord;

                Object res2 = this.values[res];
                this.values[res] = null;
                return res2;
            }

            // An empty byte in the group ends the search, because any insert of this key would
            // have taken that slot or an earlier one.
            if ((group & ~group << 6 & 0x8080808080808080L) == 0L) {
                probe += 8;
                index = index + probe & this.capacity;
            } else {
                return null;
            }
        }
    }

    public final void putValue(int key, Object value) {
        // The key write completes an insertion begun by findOrInsertSlot, and rewrites the same
        // key when the key was found.
        int slot = findOrInsertSlot(key);
        this.keys[slot] = key;
        this.values[slot] = value;
    }
}
