/*
 * Wraps one nullable Boolean. equals passes single-element lists of both values to
 * AppUtils.deepEquals, while hashCode is the standard list hash, 31 plus the element's hash: TRUE
 * gives 31 + 1231 = 1262, FALSE gives 31 + 1237 = 1268, and null gives 31.
 */
package unnamed;

import app.util.AppUtils;
import kotlin.collections.CollectionsKt;

/** Message object used to retrieve enabled state of wakelock operations. */
public final class IsEnabledMessage {
  public final Boolean enabled;

  public IsEnabledMessage(Boolean enabled) {
    this.enabled = enabled;
  }

  @Override
  public final boolean equals(Object o) {
    if (!(o instanceof IsEnabledMessage)) {
      return false;
    }
    if (this == o) {
      return true;
    }
    return AppUtils.deepEquals(CollectionsKt.listOf(enabled), CollectionsKt.listOf(((IsEnabledMessage) o).enabled));
  }

  @Override
  public final int hashCode() {
    return CollectionsKt.listOf(enabled).hashCode();
  }

  @Override
  public final String toString() {
    return "IsEnabledMessage(enabled=" + enabled + ")";
  }
}
