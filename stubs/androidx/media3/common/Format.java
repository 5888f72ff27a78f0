// Stand-in for androidx.media3 (not served here): what a track is (id, label, language, codecs, mime type).
package androidx.media3.common;

public final class Format {
    public final String id;
    public final String label;
    public final String language;
    public final String codecs;
    public final String sampleMimeType;
    /** Codec initialization data, such as the two header blocks of an SSA/ASS subtitle track. */
    public java.util.List<byte[]> initializationData = java.util.Collections.emptyList();

    /**
     * media3 makes Format only through Format.Builder; this constructor is the stub's own.
     */
    public Format(String id, String label, String language, String codecs, String sampleMimeType) {
        this.id = id;
        this.label = label;
        this.language = language;
        this.codecs = codecs;
        this.sampleMimeType = sampleMimeType;
    }
}
