package app.callbacks;

/** A drag gesture event (DragStopped is the stop event). */
public abstract class DragEvent {
}
