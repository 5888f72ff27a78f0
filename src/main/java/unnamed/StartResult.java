package unnamed;

import app.util2.SharedUtils;
import equality.ListEquality;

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
            // The value is wrapped in a one-element list, so hashCode matches a singleton list of
            // resultValue.
            return this == other ? true : ListEquality.deepEquals(SharedUtils.asSingletonList(this.resultValue), SharedUtils.asSingletonList(((StartResult) other).resultValue));
        }
    }

    @Override
    public final int hashCode() {
        return SharedUtils.asSingletonList(resultValue).hashCode();
    }

    @Override
    public final String toString() {
        return SharedHelpers.appendStringChar(new StringBuilder("StartResult(resultValue="), resultValue, ')');
    }
}
