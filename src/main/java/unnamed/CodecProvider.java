package unnamed;

public interface CodecProvider {
    /**
     * Interface fields are implicitly static final; this aliases the single holder.
     */
    MessageCodecHolder instance = MessageCodecHolder.instance;
}
