/*
 * Immutable pair of a playback type and a video-information string. equals builds a two-element
 * list for each side and compares the lists in order, and hashCode hashes the same list, so the
 * two stay consistent. A null in either field matches only a null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class MediaInfo {
  public final PlaybackType playbackType;
  public final String videoInformation;

  public MediaInfo(PlaybackType playbackType, String videoInformation) {
    this.playbackType = playbackType;
    this.videoInformation = videoInformation;
  }

  @Override
  public final boolean equals(Object o) {
    if (!(o instanceof MediaInfo)) {
      return false;
    }
    if (this == o) {
      return true;
    }
    return Intrinsics.areEqual(
        CollectionsKt.listOf(playbackType, videoInformation),
        CollectionsKt.listOf(
            ((MediaInfo) o).playbackType,
            ((MediaInfo) o).videoInformation));
  }

  @Override
  public final int hashCode() {
    return CollectionsKt.listOf(playbackType, videoInformation).hashCode();
  }

  @Override
  public final String toString() {
    return "MediaInfo(playbackType=" + playbackType + ", videoInformation=" + videoInformation + ")";
  }
}
