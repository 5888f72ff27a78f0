// Stand-in for Compose foundation's DragEvent.DragStarted: the packed position where the drag started.
package app.callbacks;

public final class DragStarted extends DragEvent {
    public final long startPoint;

    public DragStarted(long startPoint) {
        this.startPoint = startPoint;
    }
}
