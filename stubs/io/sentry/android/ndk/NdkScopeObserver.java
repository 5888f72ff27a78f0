// Stand-in for sentry-android-ndk's NdkScopeObserver (not served): the native scope is a map of attachments;
// h is its add-attachment-bytes task under the R8 name.
package io.sentry.android.ndk;

import io.sentry.ScopeObserverAdapter;
import io.sentry.SentryOptions;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class NdkScopeObserver extends ScopeObserverAdapter {
    private final SentryOptions options;
    /** The attachments synced to the native scope, by file name. */
    public final Map<String, byte[]> nativeAttachments = new ConcurrentHashMap<>();

    public NdkScopeObserver(SentryOptions options) {
        this.options = options;
    }

    /** Adds bytes to the native scope as the attachment fileName. */
    public static void h(NdkScopeObserver observer, byte[] bytes, String fileName) {
        // The bytes are copied into this map here, where the library hands them to the native
        // SDK's scope.
        observer.nativeAttachments.put(fileName, bytes.clone());
    }
}
