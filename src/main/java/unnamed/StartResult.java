/*
 * Wraps one string with value equality; equals and hashCode each build a one-element list around
 * it.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import app.util.AppUtils;

public final class StartResult {

    public final String resultValue;

    public StartResult(String resultValue) {
        this.resultValue = resultValue;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof StartResult)) {
            return false;
        } else {
            return this == other ? true : AppUtils.deepEquals(CollectionsKt.listOf(this.resultValue), CollectionsKt.listOf(((StartResult) other).resultValue));
        }
    }

    @Override
    public final int hashCode() {
        return CollectionsKt.listOf(resultValue).hashCode();
    }

    @Override
    public final String toString() {
        // The helper receives the prefix builder, the value and the closing ')' character.
        return SharedHelpers.appendStringChar(new StringBuilder("StartResult(resultValue="), resultValue, ')');
    }
}
