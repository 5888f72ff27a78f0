/*
 * Holds one shared codec, which ChannelCodecFactory(1) builds lazily the first time the value of
 * codec is read.
 */
package unnamed;

import codec.ChannelCodecFactory;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class ChannelCodecHolder {
  public static final ChannelCodecHolder INSTANCE = new ChannelCodecHolder();
  public static final Lazy codec =
      LazyKt.lazy(new ChannelCodecFactory(1));
}
