/*
 * Immutable guide entry: id, channel id, name, start and end times, poster, overview and subtitle.
 * Nothing checks that startMs comes before endMs or that any string is non-null. equals and
 * hashCode compare all eight fields through toList, in declaration order.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class GuideProgram {
  public final String id;
  public final String channelId;
  public final String name;
  public final long startMs;
  public final long endMs;
  public final String primaryPoster;
  public final String overview;
  public final String subTitle;

  public GuideProgram(String id, String channelId, String name, long startMs, long endMs, String primaryPoster, String overview, String subTitle) {
    this.id = id;
    this.channelId = channelId;
    this.name = name;
    this.startMs = startMs;
    this.endMs = endMs;
    this.primaryPoster = primaryPoster;
    this.overview = overview;
    this.subTitle = subTitle;
  }

  /**
   * Both times are boxed to Long here. Two programs with the same id are still unequal when any
   * other field differs, for example a changed endMs.
   */
  public final List toList() {
    return CollectionsKt.listOf(
      id,
      channelId,
      name,
      startMs,
      endMs,
      primaryPoster,
      overview,
      subTitle
    );
  }

  @Override
  public final boolean equals(Object o) {
    if (!(o instanceof GuideProgram)) {
      return false;
    }
    if (this == o) {
      return true;
    }
    return Intrinsics.areEqual(toList(), ((GuideProgram)o).toList());
  }

  @Override
  public final int hashCode() {
      return toList().hashCode();
  }

  @Override
  public final String toString() {
      return "GuideProgram(id=" + id + ", channelId=" + channelId + ", name=" + name + ", startMs=" + startMs + ", endMs=" + endMs + ", primaryPoster=" + primaryPoster + ", overview=" + overview + ", subTitle=" + subTitle + ")";
  }

}
