// Stand-in for androidx.media3's AudioRendererEventListener: only the input-format event and its dispatcher,
// whose lambda keeps its R8 name h.
package androidx.media3.exoplayer.audio;

import android.os.Handler;
import androidx.media3.common.Format;
import androidx.media3.exoplayer.DecoderReuseEvaluation;

public interface AudioRendererEventListener {
    /** The audio renderer's input format changed. */
    default void onAudioInputFormatChanged(Format format, DecoderReuseEvaluation decoderReuseEvaluation) {}

    final class EventDispatcher {
        public final Handler handler;
        public final AudioRendererEventListener listener;

        public EventDispatcher(Handler handler, AudioRendererEventListener listener) {
            // Media3 throws when a listener comes with a null handler; this keeps the null
            // handler, so such a dispatcher posts nothing.
            this.handler = listener != null ? handler : null;
            this.listener = listener;
        }

        public void inputFormatChanged(Format format, DecoderReuseEvaluation evaluation) {
            if (handler != null) handler.post(() -> h(this, format, evaluation));
        }

        /** Tells the dispatcher's listener of the new format. */
        public static void h(EventDispatcher dispatcher, Format format, DecoderReuseEvaluation evaluation) {
            dispatcher.listener.onAudioInputFormatChanged(format, evaluation);
        }
    }
}
