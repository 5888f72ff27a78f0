// Stand-in for androidx.media3 (not served here): a group of tracks of one type that a stream offers.
package androidx.media3.common;

import java.util.List;

public final class TrackGroup {
    public final int type;
    public final int length;
    private final List<Format> formats;

    TrackGroup(int type, List<Format> formats) {
        this.type = type;
        this.length = formats.size();
        this.formats = formats;
    }

    public Format getFormat(int index) {
        return formats.get(index);
    }
}
