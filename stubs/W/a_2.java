// Stand-in for kotlinx.collections.immutable's MapEntry: key o and value p (kind is an R8 merge tag); read-only.
package W;

import java.util.Map;
import java.util.Objects;

public class a_2 implements Map.Entry {
    public final Object o;
    public final Object p;

    public a_2(Object key, Object value, int kind) {
        this.o = key;
        this.p = value;
    }

    @Override
    public Object getKey() {
        return o;
    }

    @Override
    public Object getValue() {
        return p;
    }

    @Override
    public Object setValue(Object value) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Map.Entry
            && Objects.equals(((Map.Entry) other).getKey(), getKey())
            && Objects.equals(((Map.Entry) other).getValue(), getValue());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getKey()) ^ Objects.hashCode(getValue());
    }

    @Override
    public String toString() {
        return getKey() + "=" + getValue();
    }
}
