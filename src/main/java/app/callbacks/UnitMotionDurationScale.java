/*
 * A coroutine context element fixing the motion duration scale at 1, so durations run under it are
 * neither stretched nor shortened.
 */
package app.callbacks;

public final class UnitMotionDurationScale implements androidx.compose.ui.MotionDurationScale {
    @Override
    public final kotlin.coroutines.CoroutineContext plus(kotlin.coroutines.CoroutineContext context) {
        // plus, get and minusKey use the standard Element defaults, which match this element by
        // its key.
        return kotlin.coroutines.CoroutineContext.Element.DefaultImpls.plus(this, context);
    }

    /**
     * Folding applies the operation exactly once, with the accumulated value first and this
     * element second.
     */
    @Override
    public final Object fold(Object initial, kotlin.jvm.functions.Function2 operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public final kotlin.coroutines.CoroutineContext.Element get(kotlin.coroutines.CoroutineContext.Key key) {
        return kotlin.coroutines.CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    /**
     * getScaleFactor() is fixed at 1 for every instance.
     */
    @Override
    public final float getScaleFactor() {
        // Compose multiplies animation durations by this factor, so a 300 ms animation stays 300
        // ms.
        return 1f;
    }

    @Override
    public final kotlin.coroutines.CoroutineContext minusKey(kotlin.coroutines.CoroutineContext.Key key) {
        return kotlin.coroutines.CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }
}
