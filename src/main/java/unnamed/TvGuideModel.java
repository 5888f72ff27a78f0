/*
 * Immutable guide snapshot: a list of channels, a start and end time, and the current program.
 * Equality compares toList, so it recurses into each GuideChannel and from there into each
 * GuideProgram. The hash walks the same nested lists, so its cost grows with the total number of
 * programs.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class TvGuideModel {
  public final List<GuideChannel> channels;
  public final long startMs;
  public final long endMs;
  public final GuideProgram currentProgram;

  public TvGuideModel(List<GuideChannel> channels, long startMs, long endMs, GuideProgram currentProgram) {
    this.channels = channels;
    this.startMs = startMs;
    this.endMs = endMs;
    this.currentProgram = currentProgram;
  }

  /**
   * The element order is channels, startMs, endMs, currentProgram; reordering the elements changes
   * every hash.
   */
  public final List toList() {
    return CollectionsKt.listOf(
      channels,
      startMs,
      endMs,
      currentProgram
    );
  }

  @Override
  public final boolean equals(Object o) {
    if (!(o instanceof TvGuideModel)) {
      return false;
    }
    if (this == o) {
      return true;
    }
    return Intrinsics.areEqual(toList(), ((TvGuideModel)o).toList());
  }

  @Override
  public final int hashCode() {
      return toList().hashCode();
  }

  @Override
  public final String toString() {
      return "TVGuideModel(channels=" + channels + ", startMs=" + startMs + ", endMs=" + endMs + ", currentProgram=" + currentProgram + ")";
  }

}
