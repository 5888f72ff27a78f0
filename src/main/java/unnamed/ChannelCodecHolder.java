package unnamed;

import codec.ChannelCodecFactory;
import core.Lazy;
import lazyinit.LazyFactory;

public final class ChannelCodecHolder {
  public static final ChannelCodecHolder INSTANCE = new ChannelCodecHolder();
  /**
   * Static and lazy, so the codec is shared and built on first use.
   */
  public static final Lazy codec$delegate =
      LazyFactory.create(new ChannelCodecFactory(1));
}
