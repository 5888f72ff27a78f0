// Stand-in (the library is not known) for the holder app.holder.Holder keeps: a value computed once, on first
// read, from a factory (over kotlin's lazy).
package state;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class StateHolder implements Lazy<Object> {
    private final Lazy<Object> lazy;

    public StateHolder(Function0<?> factory) {
        this.lazy = LazyKt.lazy((Function0<Object>) factory);
    }

    @Override
    public Object getValue() {
        return lazy.getValue();
    }

    @Override
    public boolean isInitialized() {
        return lazy.isInitialized();
    }
}
