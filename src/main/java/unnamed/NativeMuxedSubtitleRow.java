/*
 * Immutable row for a subtitle track of a muxed stream: track id, title, language code and codec,
 * all strings. equals and hashCode use toList, so all four fields must match. Because of the
 * instanceof check, a NativeMuxedAudioRow with identical fields never equals this row.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class NativeMuxedSubtitleRow {
  public final String trackId;
  public final String title;
  public final String languageCode;
  public final String codec;

  public NativeMuxedSubtitleRow(String trackId, String title, String languageCode, String codec) {
    this.trackId = trackId;
    this.title = title;
    this.languageCode = languageCode;
    this.codec = codec;
  }

  public final List toList() {
    return CollectionsKt.listOf(
      trackId,
      title,
      languageCode,
      codec
    );
  }

  @Override
  public final boolean equals(Object o) {
    // This also rejects null, since null is never an instance of any type.
    if (!(o instanceof NativeMuxedSubtitleRow)) {
      return false;
    }
    if (this == o) {
      return true;
    }
    return Intrinsics.areEqual(toList(), ((NativeMuxedSubtitleRow)o).toList());
  }

  @Override
  public final int hashCode() {
      return toList().hashCode();
  }

  @Override
  public final String toString() {
      return "NativeMuxedSubtitleRow(trackId=" + trackId + ", title=" + title + ", languageCode=" + languageCode + ", codec=" + codec + ")";
  }

}
