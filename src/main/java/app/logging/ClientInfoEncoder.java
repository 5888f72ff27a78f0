package app.logging;

import app.encoding.EncoderContext;
import app.encoding.FieldKey;
import app.encoding.ValueEncoder;

import java.io.IOException;

/**
 * This writes clientType, then androidClientInfo. The value must be a ClientInfoImpl.
 */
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
    public final void encode(final Object o, final Object o2) throws IOException {
        final EncoderContext context = (EncoderContext)o2;
        ((ClientInfoImpl)o).getClass();
        // clientType is always the same ChannelReply constant and is never read from the value.
        context.add(ClientInfoEncoder.CLIENTTYPE_DESCRIPTOR, ChannelReply.ANDROID_FIREBASE);
        context.add(ClientInfoEncoder.ANDROIDCLIENTINFO_DESCRIPTOR, ((ClientInfoImpl)o).androidClientInfo);
    }
}
