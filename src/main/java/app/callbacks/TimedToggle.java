package app.callbacks;

public final class TimedToggle extends GestureEvent {
    public final long timestampMillis;
    public final boolean enabled;

    /**
     * Both fields are final, so a toggle never changes after construction.
     */
    public TimedToggle(long timestampMillis, boolean enabled) {
        this.timestampMillis = timestampMillis;
        this.enabled = enabled;
    }
}
