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

    /** Groups of the same type whose tracks are the same (id, label, language, codecs, mime type) are equal. */
    @Override
    public boolean equals(Object o) {
        // media3 compares the group's id and whole Format objects; here type and five Format
        // fields decide equality.
        return o instanceof TrackGroup && ((TrackGroup) o).type == type && key().equals(((TrackGroup) o).key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }

    private List<List<String>> key() {
        List<List<String>> key = new java.util.ArrayList<>();
        for (Format f : formats) key.add(java.util.Arrays.asList(f.id, f.label, f.language, f.codecs, f.sampleMimeType));
        return key;
    }
}
