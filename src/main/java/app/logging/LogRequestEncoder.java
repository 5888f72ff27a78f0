package app.logging;

import app.encoding.EncoderContext;
import app.encoding.FieldKey;
import app.encoding.ValueEncoder;

import java.io.IOException;

/**
 * This writes logRequests of a LogRequestImpl under "logRequest". Any other value class makes the
 * cast throw.
 */
public final class LogRequestEncoder implements ValueEncoder
{
    public static final LogRequestEncoder INSTANCE;
    public static final FieldKey LOGREQUEST_DESCRIPTOR;
    
    static {
        INSTANCE = new LogRequestEncoder();
        LOGREQUEST_DESCRIPTOR = FieldKey.of("logRequest");
    }
    
    @Override
    public final void encode(final Object o, final Object o2) throws IOException {
        ((EncoderContext)o2).add(LogRequestEncoder.LOGREQUEST_DESCRIPTOR, ((LogRequestImpl)o).logRequests);
    }
}
