// Stand-in for the Go library's playback session: the message's file is a real local file, all of it on hand.
package mobile;

import java.io.File;
import java.net.URLConnection;

final class GoPlaybackSession {
    private final File file;
    private volatile boolean closed;

    GoPlaybackSession(File file) {
        this.file = file;
    }

    static GoPlaybackSession of(int refnum) {
        return Go.get(refnum);
    }

    void ensureAvailable(long offset, long length) {
        if (closed) {
            throw new IllegalStateException("session closed");
        }
        if (offset < 0 || length < 0 || offset + length > file.length()) {
            throw new IllegalStateException("range " + offset + "+" + length + " is outside the file (" + file.length() + " bytes)");
        }
    }

    String localPath() {
        return file.getAbsolutePath();
    }

    String mimeType() {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        return type != null ? type : "application/octet-stream";
    }

    long size() {
        return file.length();
    }

    boolean isComplete() {
        return true;
    }

    void cancelCurrentRead() {
    }

    void close() {
        closed = true;
    }
}
