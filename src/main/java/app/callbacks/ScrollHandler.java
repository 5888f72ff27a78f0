/*
 * The conversions are left to subclasses, while canFling and scrollScope are public fields;
 * ScrollDeltaLambda, for one, passes scrollScope back into scroll.
 */
package app.callbacks;

/**
 * Scrolling logic of a scrollable node: whether it can fling, the orientation and offset
 * conversions of a delta, and scrolling within scrollScope.
 */
public abstract class ScrollHandler {
    public kotlin.jvm.functions.Function0 canFling;
    public Object scrollScope;

    public abstract float orientDelta(float delta);

    public abstract long deltaToOffset(float delta);

    public abstract float offsetToDelta(long offset);

    public abstract float orientResult(float value);

    public abstract Object scroll(Object scope, long offset, int source);
}
