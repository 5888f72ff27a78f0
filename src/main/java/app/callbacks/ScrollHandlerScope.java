/*
 * handler is a public field, which ScrollDeltaLambda reads to reach the scrolling logic.
 */
package app.callbacks;

/** A scope that scrolls through its handler, tagging each scroll with its source. */
public abstract class ScrollHandlerScope {
    public ScrollHandler handler;

    public abstract long scrollWithSource(int source, long offset);
}
