/*
 * Writes a log request as one field named logRequest, holding the logRequests value of the
 * implementation object; the value must be a LogRequestImpl, or the cast throws.
 */
package app.logging;

import app.encoding.EncoderContext;
import app.encoding.FieldKey;
import app.encoding.ValueEncoder;

import java.io.IOException;

public final class LogRequestEncoder implements ValueEncoder
{
    public static final LogRequestEncoder INSTANCE;
    public static final FieldKey LOGREQUEST_DESCRIPTOR;
    
    static {
        INSTANCE = new LogRequestEncoder();
        LOGREQUEST_DESCRIPTOR = FieldKey.of("logRequest");
    }
    
    @Override
    public final void encode(final Object value, final Object context) throws IOException {
        ((EncoderContext)context).add(LogRequestEncoder.LOGREQUEST_DESCRIPTOR, ((LogRequestImpl)value).logRequests);
    }
}
