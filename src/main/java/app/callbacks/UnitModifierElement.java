package app.callbacks;

public final class UnitModifierElement implements f0.n_2 {
    @Override
    public final F6.h_2 E(F6.h_2 context) {
        return X7.j_2.B(this, context);
    }

    /**
     * Folding applies the operation exactly once, with the accumulated value first and this
     * element second.
     */
    @Override
    public final Object c(Q6.e_2 operation, Object initial) {
        return operation.invoke(initial, this);
    }

    @Override
    public final F6.f_2 n(F6.g_2 key) {
        return X7.j_2.q(this, key);
    }

    /**
     * o() is fixed at 1 for every instance.
     */
    @Override
    public final float o() {
        return 1f;
    }

    @Override
    public final F6.h_2 u(F6.g_2 key) {
        return X7.j_2.A(this, key);
    }
}
