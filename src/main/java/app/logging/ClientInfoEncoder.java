/*
 * Writes client info as two fields added in order, clientType then androidClientInfo, under keys
 * created once when the class is initialised.
 */
package app.logging;

import app.encoding.EncoderContext;
import app.encoding.FieldKey;
import app.encoding.ValueEncoder;

import java.io.IOException;

public final class ClientInfoEncoder implements ValueEncoder
{
    public static final FieldKey ANDROIDCLIENTINFO_DESCRIPTOR;
    public static final FieldKey CLIENTTYPE_DESCRIPTOR;
    public static final ClientInfoEncoder INSTANCE;
    
    static {
        INSTANCE = new ClientInfoEncoder();
        CLIENTTYPE_DESCRIPTOR = FieldKey.of("clientType");
        ANDROIDCLIENTINFO_DESCRIPTOR = FieldKey.of("androidClientInfo");
    }
    
    @Override
    public final void encode(final Object value, final Object context) throws IOException {
        // The cast and getClass call on the next line make a null or non-ClientInfoImpl value
        // throw before either field is added.
        final EncoderContext encoderContext = (EncoderContext)context;
        ((ClientInfoImpl)value).getClass();
        // clientType is always the same ClientType constant and is never read from the value.
        encoderContext.add(ClientInfoEncoder.CLIENTTYPE_DESCRIPTOR, ClientType.ANDROID_FIREBASE);
        encoderContext.add(ClientInfoEncoder.ANDROIDCLIENTINFO_DESCRIPTOR, ((ClientInfoImpl)value).androidClientInfo);
    }
}
