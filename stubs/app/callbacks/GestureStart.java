// Stand-in for Compose foundation's DragEvent.DragStarted: the packed position where the drag started.
package app.callbacks;

public final class GestureStart extends GestureEvent {
    public final long startPoint;

    public GestureStart(long startPoint) {
        this.startPoint = startPoint;
    }
}
