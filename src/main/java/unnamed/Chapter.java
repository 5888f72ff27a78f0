/*
 * Immutable chapter marker with a name, a URL and a time. Equality and hash code both compare the
 * list from toList, so two chapters are equal only when all three fields match.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class Chapter {
  public final String name;
  public final String url;
  public final long time;

  public Chapter(String name, String url, long time) {
    this.name = name;
    this.url = url;
    this.time = time;
  }

  /**
   * The field order here fixes the order of comparison and of hashing; time is boxed into a Long.
   */
  public final List toList() {
    return CollectionsKt.listOf(
      name,
      url,
      time
    );
  }

  @Override
  public final boolean equals(Object o) {
    if (!(o instanceof Chapter)) {
      return false;
    }
    if (this == o) {
      return true;
    }
    return Intrinsics.areEqual(toList(), ((Chapter)o).toList());
  }

  @Override
  public final int hashCode() {
      return toList().hashCode();
  }

  @Override
  public final String toString() {
      return "Chapter(name=" + name + ", url=" + url + ", time=" + time + ")";
  }

}
