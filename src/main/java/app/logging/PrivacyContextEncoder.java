/*
 * Writes a privacy context as two fields added in order, privacyContext and then productIdOrigin,
 * under keys created once when the class is initialised.
 */
package app.logging;

import app.encoding.EncoderContext;
import app.encoding.FieldKey;
import app.encoding.ValueEncoder;

import java.io.IOException;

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
    public final void encode(final Object value, final Object context) throws IOException {
        // The value must be a PrivacyContextImpl; otherwise the cast on the next line throws
        // before either field is added.
        final EncoderContext encoderContext = (EncoderContext)context;
        encoderContext.add(PrivacyContextEncoder.PRIVACYCONTEXT_DESCRIPTOR, ((PrivacyContextImpl)value).privacyContext);
        // productIdOrigin is always ProductIdOrigin.EVENT_OVERRIDE and is never taken from the
        // value.
        encoderContext.add(PrivacyContextEncoder.PRODUCTIDORIGIN_DESCRIPTOR, ProductIdOrigin.EVENT_OVERRIDE);
    }
}
