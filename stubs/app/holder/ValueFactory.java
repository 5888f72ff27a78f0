// Stand-in for the merged lambda class that builds app.holder.Holder's value by kind; none of its kinds is
// known, so each throws as an unknown kind of a merged factory does.
package app.holder;

import kotlin.jvm.functions.Function0;

public final class ValueFactory implements Function0<Object> {
    public final int kind;

    public ValueFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        throw new IllegalStateException("No value for kind " + kind);
    }
}
