// Stand-in for Firebase encoders' JSON encoder builder (not served here): keeps the encoder registered for each
// value class.
package app.encodingregistry;

import app.encoding.ValueEncoder;
import app.encodingconfig.EncoderRegistration;

import java.util.HashMap;
import java.util.Map;

public final class EncoderRegistry implements EncoderRegistration {
    public final Map<Class<?>, ValueEncoder> encoders = new HashMap<>();

    @Override
    public EncoderRegistry register(Class<?> type, ValueEncoder encoder) {
        encoders.put(type, encoder);
        return this;
    }
}
