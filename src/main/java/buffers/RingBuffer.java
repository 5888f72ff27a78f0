/*
 * Allocates a fixed array of capacity slots; no read or write positions are kept.
 */
package buffers;

/**
 * Fixed-capacity buffer of the given size.
 */
public final class RingBuffer {
    public final Object[] items;

    public RingBuffer(int capacity) {
        this.items = new Object[capacity];
    }
}
