/*
 * Immutable record of one audio track: name, language code, codec, numeric index, external flag
 * and URL. Equality and hash code both go through toList, so two tracks are equal exactly when all
 * six fields match pair by pair, and a null field matches only another null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class AudioTrack {
  public final String name;
  public final String languageCode;
  public final String codec;
  public final long index;
  public final boolean external;
  public final String url;

  public AudioTrack(String name, String languageCode, String codec, long index, boolean external, String url) {
    this.name = name;
    this.languageCode = languageCode;
    this.codec = codec;
    this.index = index;
    this.external = external;
    this.url = url;
  }

  /**
   * Lists the fields in declaration order and boxes index and external; equals and hashCode depend
   * on this list, so a new field counts only once it is added here.
   */
  public final List toList() {
    return CollectionsKt.listOf(
      name,
      languageCode,
      codec,
      index,
      external,
      url
    );
  }

  @Override
  public final boolean equals(Object o) {
    if (!(o instanceof AudioTrack)) {
      return false;
    }
    if (this == o) {
      return true;
    }
    return Intrinsics.areEqual(toList(), ((AudioTrack)o).toList());
  }

  @Override
  public final int hashCode() {
      return toList().hashCode();
  }

  @Override
  public final String toString() {
      return "AudioTrack(name=" + name + ", languageCode=" + languageCode + ", codec=" + codec + ", index=" + index + ", external=" + external + ", url=" + url + ")";
  }

}
