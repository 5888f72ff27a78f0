/*
 * Implements ValueSource by keeping the StateHolder that States.remember returns for a
 * ValueFactory built from the constructor's int.
 */
package app.holder;

import state.StateHolder;
import state.States;

public final class Holder implements ValueSource {
    public final StateHolder value;

    public Holder(final int i) {
        this.value = States.remember(new ValueFactory(i));
    }
}
