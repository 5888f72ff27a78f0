/*
 * Implements Pipe by holding the given Source next to a RingBuffer that the constructor creates
 * with the argument 20.
 */
package app.buffer;

import buffers.RingBuffer;

import pipes.Pipe;
import pipes.Source;

public final class BoundedBuffer implements Pipe {
    public final Source source;
    public final RingBuffer buffer;

    public BoundedBuffer(Source source) {
        this.buffer = new RingBuffer(20);
        this.source = source;
    }
}
