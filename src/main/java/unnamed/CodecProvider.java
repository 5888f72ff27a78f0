/*
 * Gives implementers the MessageCodecHolder singleton and, through codec(), its lazily built
 * message codec.
 */
package unnamed;

public interface CodecProvider {
    MessageCodecHolder instance = MessageCodecHolder.instance;

    static io.flutter.plugin.common.MessageCodec<Object> codec() {
        return MessageCodecHolder.getCodec();
    }
}
