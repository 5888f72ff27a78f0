/*
 * Mutable holder of a kind code, a URL and a long position; the empty constructor leaves them null
 * or zero.
 */
package app.model.media;

import java.net.URL;

public final class MediaSource2 {
    public long position;
    public Object url;
    public int kind;

    public MediaSource2(int kind, URL url, long position) {
        this.kind = kind;
        this.url = url;
        this.position = position;
    }

    public MediaSource2() {
    }
}
