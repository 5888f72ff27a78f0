/*
 * Immutable media segment: a segment type, a name, and start and end positions. Equality and
 * hashCode both use toList, so all four fields must match. Nothing here checks that start is at
 * most end.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class MediaSegment {
  public final MediaSegmentType type;
  public final String name;
  public final long start;
  public final long end;

  public MediaSegment(MediaSegmentType type, String name, long start, long end) {
    this.type = type;
    this.name = name;
    this.start = start;
    this.end = end;
  }

  /**
   * type is compared through its own equals; start and end are boxed to Long.
   */
  public final List toList() {
    return CollectionsKt.listOf(
      type,
      name,
      start,
      end
    );
  }

  @Override
  public final boolean equals(Object o) {
    if (!(o instanceof MediaSegment)) {
      return false;
    }
    if (this == o) {
      return true;
    }
    return Intrinsics.areEqual(toList(), ((MediaSegment)o).toList());
  }

  @Override
  public final int hashCode() {
      return toList().hashCode();
  }

  @Override
  public final String toString() {
      return "MediaSegment(type=" + type + ", name=" + name + ", start=" + start + ", end=" + end + ")";
  }

}
