// Stand-in for androidx.media3's DrmSessionEventListener: only the session-manager error event and its
// dispatcher (window index and media period id), whose lambda keeps its R8 name e.
package androidx.media3.exoplayer.drm;

public interface DrmSessionEventListener {
    /** The DRM session manager failed for the media period mediaPeriodId of window windowIndex. */
    default void onDrmSessionManagerError(int windowIndex, Object mediaPeriodId, Exception error) {}

    final class EventDispatcher {
        public final int windowIndex;
        /**
         * This field is an Object here; media3 types it as MediaSource.MediaPeriodId, which may be
         * null.
         */
        public final Object mediaPeriodId;

        public EventDispatcher(int windowIndex, Object mediaPeriodId) {
            this.windowIndex = windowIndex;
            this.mediaPeriodId = mediaPeriodId;
        }

        /** Tells listener of the error, with the dispatcher's window and period. */
        public static void e(EventDispatcher dispatcher, DrmSessionEventListener listener, Exception error) {
            listener.onDrmSessionManagerError(dispatcher.windowIndex, dispatcher.mediaPeriodId, error);
        }
    }
}
