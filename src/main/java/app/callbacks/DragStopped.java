/*
 * An immutable drag-stop event, a DragEvent carrying a velocity held as a long and a flag named
 * enabled.
 */
package app.callbacks;

public final class DragStopped extends DragEvent {
    public final long velocity;
    public final boolean enabled;

    /**
     * Both fields are final, so the event never changes after construction.
     */
    public DragStopped(long velocity, boolean enabled) {
        this.velocity = velocity;
        this.enabled = enabled;
    }
}
