// Stand-in (the library is not known) for the factory of app.holder.Holder's state: remember gives a holder
// that computes its value from the factory on first read.
package state;

import kotlin.jvm.functions.Function0;

public final class States {
    private States() {
    }

    public static StateHolder remember(Function0<?> factory) {
        return new StateHolder(factory);
    }
}
