/*
 * A named-field sink for encoders; add returns an EncoderContext, so calls can be chained.
 */
package app.encoding;

import java.io.IOException;

/**
 * Where a ValueEncoder writes a value's fields, one named field at a time.
 */
public interface EncoderContext {
    EncoderContext add(FieldKey field, Object value) throws IOException;
}
