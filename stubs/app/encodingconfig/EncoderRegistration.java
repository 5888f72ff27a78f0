// Stand-in for Firebase encoders' EncoderConfig (not served here): where a value class's encoder is registered.
package app.encodingconfig;

import app.encoding.ValueEncoder;

public interface EncoderRegistration {
    EncoderRegistration register(Class<?> type, ValueEncoder encoder);
}
