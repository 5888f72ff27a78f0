/*
 * Writes one field named originAssociatedProductId, read from an OriginProductId value.
 * EncoderRegistrar registers this encoder for both OriginAssociatedProductId and OriginProductId,
 * and the cast here throws for any value that is not an OriginProductId.
 */
package app.logging;

import app.encoding.EncoderContext;
import app.encoding.FieldKey;
import app.encoding.ValueEncoder;

import java.io.IOException;

public final class OriginAssociatedProductIdEncoder implements ValueEncoder
{
    public static final OriginAssociatedProductIdEncoder INSTANCE;
    public static final FieldKey ORIGINASSOCIATEDPRODUCTID_DESCRIPTOR;
    
    static {
        INSTANCE = new OriginAssociatedProductIdEncoder();
        ORIGINASSOCIATEDPRODUCTID_DESCRIPTOR = FieldKey.of("originAssociatedProductId");
    }
    
    @Override
    public final void encode(final Object value, final Object context) throws IOException {
        ((EncoderContext)context).add(OriginAssociatedProductIdEncoder.ORIGINASSOCIATEDPRODUCTID_DESCRIPTOR, ((OriginProductId)value).originAssociatedProductId);
    }
}
