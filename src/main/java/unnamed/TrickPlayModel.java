/*
 * Immutable description of trick-play images: overall width and height, tile width and height,
 * thumbnail count, interval and the list of images. No field is checked, so zero or negative sizes
 * are stored as given. equals and hashCode use toList, so all seven fields must match, and the
 * images lists must hold equal strings in the same order.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class TrickPlayModel {
  public final long width;
  public final long height;
  public final long tileWidth;
  public final long tileHeight;
  public final long thumbnailCount;
  public final long interval;
  public final List<String> images;

  public TrickPlayModel(long width, long height, long tileWidth, long tileHeight, long thumbnailCount, long interval, List<String> images) {
    this.width = width;
    this.height = height;
    this.tileWidth = tileWidth;
    this.tileHeight = tileHeight;
    this.thumbnailCount = thumbnailCount;
    this.interval = interval;
    this.images = images;
  }

  /**
   * The six longs are boxed to Long; images goes in as the list reference itself, so changes to a
   * mutable list passed by the caller show up in later hashes.
   */
  public final List toList() {
    return CollectionsKt.listOf(
      width,
      height,
      tileWidth,
      tileHeight,
      thumbnailCount,
      interval,
      images
    );
  }

  @Override
  public final boolean equals(Object o) {
    if (!(o instanceof TrickPlayModel)) {
      return false;
    }
    if (this == o) {
      return true;
    }
    return Intrinsics.areEqual(toList(), ((TrickPlayModel)o).toList());
  }

  @Override
  public final int hashCode() {
      return toList().hashCode();
  }

  @Override
  public final String toString() {
      return "TrickPlayModel(width=" + width + ", height=" + height + ", tileWidth=" + tileWidth + ", tileHeight=" + tileHeight + ", thumbnailCount=" + thumbnailCount + ", interval=" + interval + ", images=" + images + ")";
  }

}
