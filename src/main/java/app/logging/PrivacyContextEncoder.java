package app.logging;

import app.encoding.EncoderContext;
import app.encoding.FieldKey;
import app.encoding.ValueEncoder;

import java.io.IOException;

/**
 * This writes privacyContext from a PrivacyContextImpl, then productIdOrigin.
 */
public final class PrivacyContextEncoder implements ValueEncoder
{
    public static final FieldKey PRIVACYCONTEXT_DESCRIPTOR;
    public static final FieldKey PRODUCTIDORIGIN_DESCRIPTOR;
    public static final PrivacyContextEncoder INSTANCE;
    
    static {
        INSTANCE = new PrivacyContextEncoder();
        PRIVACYCONTEXT_DESCRIPTOR = FieldKey.of("privacyContext");
        PRODUCTIDORIGIN_DESCRIPTOR = FieldKey.of("productIdOrigin");
    }
    
    @Override
    public final void encode(final Object o, final Object o2) throws IOException {
        final EncoderContext context = (EncoderContext)o2;
        context.add(PrivacyContextEncoder.PRIVACYCONTEXT_DESCRIPTOR, ((PrivacyContextImpl)o).privacyContext);
        // productIdOrigin is always ConnectionHealth.EVENT_OVERRIDE and is never taken from the
        // value.
        context.add(PrivacyContextEncoder.PRODUCTIDORIGIN_DESCRIPTOR, ConnectionHealth.EVENT_OVERRIDE);
    }
}
