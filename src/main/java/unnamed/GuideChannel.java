/*
 * Immutable channel row for a program guide: id, name, logo URL, its programs and whether those
 * programs are loaded. Equality compares toList, so the programs lists are compared element by
 * element in order, each pair through GuideProgram.equals. The same list feeds hashCode.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class GuideChannel {
  public final String channelId;
  public final String name;
  public final String logoUrl;
  public final List<GuideProgram> programs;
  public final boolean programsLoaded;

  public GuideChannel(String channelId, String name, String logoUrl, List<GuideProgram> programs, boolean programsLoaded) {
    this.channelId = channelId;
    this.name = name;
    this.logoUrl = logoUrl;
    this.programs = programs;
    this.programsLoaded = programsLoaded;
  }

  /**
   * programs goes in as the list reference itself, so if the caller's list is mutable and changes
   * later, this object's hash code changes with it.
   */
  public final List toList() {
    return CollectionsKt.listOf(
      channelId,
      name,
      logoUrl,
      programs,
      programsLoaded
    );
  }

  @Override
  public final boolean equals(Object o) {
    if (!(o instanceof GuideChannel)) {
      return false;
    }
    if (this == o) {
      return true;
    }
    return Intrinsics.areEqual(toList(), ((GuideChannel)o).toList());
  }

  @Override
  public final int hashCode() {
      return toList().hashCode();
  }

  @Override
  public final String toString() {
      return "GuideChannel(channelId=" + channelId + ", name=" + name + ", logoUrl=" + logoUrl + ", programs=" + programs + ", programsLoaded=" + programsLoaded + ")";
  }

}
