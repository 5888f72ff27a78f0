package app.callbacks;

/** A drag gesture event (TimedToggle is the stop event). */
public abstract class GestureEvent {
}
