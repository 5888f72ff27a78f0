/*
 * An immutable snapshot of three long values and four boolean flags, compared and hashed as the
 * seven-element list that asList builds.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import app.util.AppUtils;

import java.util.List;

public final class PlaybackState {
    public final long position;
    public final long buffered;
    public final long duration;
    public final boolean playing;
    public final boolean buffering;
    public final boolean completed;
    public final boolean failed;

    /**
     * Stores the values as given; nothing checks that position or buffered stay within duration,
     * or that the flags agree with each other.
     */
    public PlaybackState(long position, long buffered, long duration, boolean playing, boolean buffering, boolean completed, boolean failed) {
        this.position = position;
        this.buffered = buffered;
        this.duration = duration;
        this.playing = playing;
        this.buffering = buffering;
        this.completed = completed;
        this.failed = failed;
    }

    public final List asList() {
        // Boxes every field into a new list on each call, so each equals or hashCode call
        // allocates; all seven values must match for equality.
        return CollectionsKt.listOf(new Object[]{position, buffered, duration, playing, buffering, completed, failed});
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof PlaybackState)) {
            return false;
        } else {
            return this == other ? true : AppUtils.deepEquals(asList(), ((PlaybackState) other).asList());
        }
    }

    @Override
    public final int hashCode() {
        return asList().hashCode();
    }

    @Override
    public final String toString() {
        return "PlaybackState(position=" + this.position + ", buffered=" + this.buffered + ", duration=" + this.duration + ", playing=" + this.playing + ", buffering=" + this.buffering + ", completed=" + this.completed + ", failed=" + this.failed + ")";
    }
}
