// Stand-in for androidx.media3 (not served here): the default load control; keeps its buffer settings only.
package androidx.media3.exoplayer;

public class DefaultLoadControl implements LoadControl {
    public final int minBufferMs;
    public final int maxBufferMs;
    public final int bufferForPlaybackMs;
    public final int bufferForPlaybackAfterRebufferMs;
    public final int targetBufferBytes;

    DefaultLoadControl(int minBufferMs, int maxBufferMs, int bufferForPlaybackMs, int afterRebufferMs, int targetBufferBytes) {
        this.minBufferMs = minBufferMs;
        this.maxBufferMs = maxBufferMs;
        this.bufferForPlaybackMs = bufferForPlaybackMs;
        this.bufferForPlaybackAfterRebufferMs = afterRebufferMs;
        this.targetBufferBytes = targetBufferBytes;
    }

    public static final class Builder {
        private int minBufferMs = 50000;
        private int maxBufferMs = 50000;
        private int bufferForPlaybackMs = 2500;
        private int afterRebufferMs = 5000;
        private int targetBufferBytes = -1;

        /**
         * media3 throws unless these are nonnegative, minBufferMs is at least both playback
         * thresholds and maxBufferMs at least minBufferMs; this stub accepts any values.
         */
        public Builder setBufferDurationsMs(int minBufferMs, int maxBufferMs, int bufferForPlaybackMs, int afterRebufferMs) {
            this.minBufferMs = minBufferMs;
            this.maxBufferMs = maxBufferMs;
            this.bufferForPlaybackMs = bufferForPlaybackMs;
            this.afterRebufferMs = afterRebufferMs;
            return this;
        }

        public Builder setTargetBufferBytes(int bytes) {
            this.targetBufferBytes = bytes;
            return this;
        }

        public DefaultLoadControl build() {
            return new DefaultLoadControl(minBufferMs, maxBufferMs, bufferForPlaybackMs, afterRebufferMs, targetBufferBytes);
        }
    }
}
