// Stand-ins for the logged value types of Firebase's log transport (datatransport-cct, not served here) that
// EncoderRegistrar names and the tree lacks: the interfaces under which each value class is registered, and
// the event, profile and timestamp values with their encoders. The fields of these three values are not in
// the tree, so their encoders write none.
package app.logging;

import app.encoding.ValueEncoder;

interface LogRequest {
}

interface Event {
}

interface ClientInfo {
}

interface Profile {
}

interface Timestamp {
}

interface PrivacyContext {
}

interface Prequest {
}

interface OriginAssociatedProductId {
}

interface NetworkInfo {
}

interface Blob {
}

final class EventImpl implements Event {
}

final class ProfileImpl implements Profile {
}

final class TimestampImpl implements Timestamp {
}

final class EventEncoder implements ValueEncoder {
    static final EventEncoder INSTANCE = new EventEncoder();

    @Override
    public void encode(Object value, Object context) {
        EventImpl event = (EventImpl) value;
    }
}

final class ProfileEncoder implements ValueEncoder {
    static final ProfileEncoder INSTANCE = new ProfileEncoder();

    @Override
    public void encode(Object value, Object context) {
        ProfileImpl profile = (ProfileImpl) value;
    }
}

final class TimestampEncoder implements ValueEncoder {
    static final TimestampEncoder INSTANCE = new TimestampEncoder();

    @Override
    public void encode(Object value, Object context) {
        TimestampImpl timestamp = (TimestampImpl) value;
    }
}
