/*
 * Writes a blob value as two named fields, clearBlob then encryptedBlob, by adding each field of
 * the implementation object to the encoder context under a key made once in the static
 * initializer.
 */
package app.logging;

import app.encoding.EncoderContext;
import app.encoding.FieldKey;
import app.encoding.ValueEncoder;

import java.io.IOException;

public final class BlobEncoder implements ValueEncoder
{
    public static final FieldKey CLEARBLOB_DESCRIPTOR;
    public static final FieldKey ENCRYPTEDBLOB_DESCRIPTOR;
    public static final BlobEncoder INSTANCE;
    
    static {
        INSTANCE = new BlobEncoder();
        CLEARBLOB_DESCRIPTOR = FieldKey.of("clearBlob");
        ENCRYPTEDBLOB_DESCRIPTOR = FieldKey.of("encryptedBlob");
    }
    
    @Override
    public final void encode(final Object value, final Object context) throws IOException {
        final EncoderContext encoderContext = (EncoderContext)context;
        // The value must be a BlobImpl; otherwise the cast throws before any field is added.
        encoderContext.add(BlobEncoder.CLEARBLOB_DESCRIPTOR, ((BlobImpl)value).clearBlob);
        encoderContext.add(BlobEncoder.ENCRYPTEDBLOB_DESCRIPTOR, ((BlobImpl)value).encryptedBlob);
    }
}
