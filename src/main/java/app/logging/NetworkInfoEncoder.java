/*
 * Writes network info as two fields, networkType then mobileSubtype, each read from a
 * NetworkInfoImpl and added under a key built once when the class is initialised.
 */
package app.logging;

import app.encoding.EncoderContext;
import app.encoding.FieldKey;
import app.encoding.ValueEncoder;

import java.io.IOException;

public final class NetworkInfoEncoder implements ValueEncoder
{
    public static final FieldKey MOBILESUBTYPE_DESCRIPTOR;
    public static final FieldKey NETWORKTYPE_DESCRIPTOR;
    public static final NetworkInfoEncoder INSTANCE;
    
    static {
        INSTANCE = new NetworkInfoEncoder();
        NETWORKTYPE_DESCRIPTOR = FieldKey.of("networkType");
        MOBILESUBTYPE_DESCRIPTOR = FieldKey.of("mobileSubtype");
    }
    
    @Override
    public final void encode(final Object value, final Object context) throws IOException {
        // A value that is not a NetworkInfoImpl makes the first cast throw, so neither field is
        // added.
        final EncoderContext encoderContext = (EncoderContext)context;
        encoderContext.add(NetworkInfoEncoder.NETWORKTYPE_DESCRIPTOR, ((NetworkInfoImpl)value).networkType);
        encoderContext.add(NetworkInfoEncoder.MOBILESUBTYPE_DESCRIPTOR, ((NetworkInfoImpl)value).mobileSubtype);
    }
}
