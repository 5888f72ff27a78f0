/*
 * Writes one field named prequest, taken from a ProductId value under a key created once at class
 * load; the cast throws for a value of any other class.
 */
package app.logging;

import app.encoding.EncoderContext;
import app.encoding.FieldKey;
import app.encoding.ValueEncoder;

import java.io.IOException;

public final class PrequestEncoder implements ValueEncoder
{
    public static final PrequestEncoder INSTANCE;
    public static final FieldKey PREQUEST_DESCRIPTOR;
    
    static {
        INSTANCE = new PrequestEncoder();
        PREQUEST_DESCRIPTOR = FieldKey.of("prequest");
    }
    
    @Override
    public final void encode(final Object value, final Object context) throws IOException {
        ((EncoderContext)context).add(PrequestEncoder.PREQUEST_DESCRIPTOR, ((ProductId)value).prequest);
    }
}
