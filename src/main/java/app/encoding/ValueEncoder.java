/*
 * Encodes a value's fields into a context that each implementation must cast for itself.
 */
package app.encoding;

import java.io.IOException;

/**
 * Writes the fields of one value into an EncoderContext (the context is passed untyped).
 */
public interface ValueEncoder {
    void encode(Object value, Object context) throws IOException;
}
