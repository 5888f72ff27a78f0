// Stand-in for androidx.media3 (not served here): a subtitle parser; nothing is parsed here.
package androidx.media3.extractor.text;

/**
 * Empty here; media3's parser parses cues and its Factory creates parsers.
 */
public interface SubtitleParser {
    interface Factory {}
}
