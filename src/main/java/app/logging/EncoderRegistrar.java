/*
 * Fills an encoder registry by registering ten singleton encoders against twenty classes. Each
 * encoder goes under two classes, so both class objects map to the same encoder instance. The
 * registration argument must be an EncoderRegistry, because it is cast before any call.
 */
package app.logging;

import app.encodingconfig.EncoderConfigurator;
import app.encodingconfig.EncoderRegistration;
import app.encodingregistry.EncoderRegistry;

// Registers the encoder of each logging type for both its interface and its implementation.
public final class EncoderRegistrar implements EncoderConfigurator
{
    public static final EncoderRegistrar INSTANCE;
    
    static {
        INSTANCE = new EncoderRegistrar();
    }
    
    @Override
    public final void configure(final EncoderRegistration registration) {
        // A registration object of any other type makes this cast throw before anything is
        // registered.
        final EncoderRegistry registry = (EncoderRegistry)registration;
        // LogRequestEncoder reads from LogRequestImpl, so that class is registered beside
        // LogRequest.
        final LogRequestEncoder logRequestEncoder = LogRequestEncoder.INSTANCE;
        registry.register(LogRequest.class, logRequestEncoder);
        registry.register(LogRequestImpl.class, logRequestEncoder);
        final EventEncoder eventEncoder = EventEncoder.INSTANCE;
        registry.register(Event.class, eventEncoder);
        registry.register(EventImpl.class, eventEncoder);
        final ClientInfoEncoder clientInfoEncoder = ClientInfoEncoder.INSTANCE;
        registry.register(ClientInfo.class, clientInfoEncoder);
        registry.register(ClientInfoImpl.class, clientInfoEncoder);
        final ProfileEncoder profileEncoder = ProfileEncoder.INSTANCE;
        registry.register(Profile.class, profileEncoder);
        registry.register(ProfileImpl.class, profileEncoder);
        final TimestampEncoder timestampEncoder = TimestampEncoder.INSTANCE;
        registry.register(Timestamp.class, timestampEncoder);
        registry.register(TimestampImpl.class, timestampEncoder);
        final PrivacyContextEncoder privacyContextEncoder = PrivacyContextEncoder.INSTANCE;
        registry.register(PrivacyContext.class, privacyContextEncoder);
        registry.register(PrivacyContextImpl.class, privacyContextEncoder);
        // Prequest and ProductId share this encoder, and its encode casts to ProductId, so only
        // ProductId instances can be encoded through it.
        final PrequestEncoder prequestEncoder = PrequestEncoder.INSTANCE;
        registry.register(Prequest.class, prequestEncoder);
        registry.register(ProductId.class, prequestEncoder);
        // The same pattern pairs OriginAssociatedProductId with OriginProductId, the class that
        // OriginAssociatedProductIdEncoder casts to.
        final OriginAssociatedProductIdEncoder originAssociatedProductIdEncoder = OriginAssociatedProductIdEncoder.INSTANCE;
        registry.register(OriginAssociatedProductId.class, originAssociatedProductIdEncoder);
        registry.register(OriginProductId.class, originAssociatedProductIdEncoder);
        final NetworkInfoEncoder networkInfoEncoder = NetworkInfoEncoder.INSTANCE;
        registry.register(NetworkInfo.class, networkInfoEncoder);
        registry.register(NetworkInfoImpl.class, networkInfoEncoder);
        // BlobImpl is the class that BlobEncoder reads its two fields from.
        final BlobEncoder blobEncoder = BlobEncoder.INSTANCE;
        registry.register(Blob.class, blobEncoder);
        registry.register(BlobImpl.class, blobEncoder);
    }
}
