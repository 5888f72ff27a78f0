/*
 * Wraps one nullable Boolean flag. equals compares single-element lists of both flags through
 * AppUtils.deepEquals, and hashCode is the standard list hash, 31 plus the flag's hash, so true
 * gives 1262, false gives 1268 and null gives 31.
 */
package unnamed;

import app.util.AppUtils;
import kotlin.collections.CollectionsKt;

/** Message object used to toggle wakelock operations. */
public final class ToggleMessage {
  public final Boolean enable;

  public ToggleMessage(Boolean enable) {
    this.enable = enable;
  }

  @Override
  public final boolean equals(Object o) {
    if (!(o instanceof ToggleMessage)) {
      return false;
    }
    if (this == o) {
      return true;
    }
    return AppUtils.deepEquals(CollectionsKt.listOf(enable), CollectionsKt.listOf(((ToggleMessage) o).enable));
  }

  @Override
  public final int hashCode() {
    return CollectionsKt.listOf(enable).hashCode();
  }

  @Override
  public final String toString() {
    return "ToggleMessage(enable=" + enable + ")";
  }
}
