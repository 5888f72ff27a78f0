// Stand-in for androidx.media3 (not served here): the container extractors factory; nothing is parsed here.
package androidx.media3.extractor;

/**
 * Empty here, while the media3 interface declares createExtractors.
 */
public interface ExtractorsFactory {}
