// Stand-in for androidx.media3's BasePreloadManager: its listeners and sources, and the error lambda under its R8 name c.
package androidx.media3.exoplayer.source.preload;

import androidx.media3.exoplayer.source.MediaSource;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * This class is concrete, while media3's is abstract; nothing here adds, loads or removes sources
 * except the error path of c.
 */
public class BasePreloadManager<T> {
    public interface Listener {
        default void onCompleted(MediaSource source) {}

        default void onError(PreloadException error) {}
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    /** The sources still being preloaded. */
    public final List<MediaSource> preloading = new CopyOnWriteArrayList<>();

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** Reports error for source to the listeners, if source is still preloading, and stops preloading it. */
    public static void c(BasePreloadManager<?> manager, PreloadException error, MediaSource source) {
        if (!manager.preloading.remove(source)) return;
        for (Listener listener : manager.listeners) listener.onError(error);
    }
}
