/*
 * Checks that MultiTypeMessageCodec, built with a kind number that chooses its type table, decodes
 * exactly what it encodes. Each test builds a list of values, passes it through roundTrip and
 * compares the result by equals. Any field, enum or nested custom type lost on the way therefore
 * fails the assertion.
 */
package unnamed;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;

import java.util.List;
import org.junit.Test;

/** Each kind's table decodes what it encodes, nested custom types included. */
public class MultiTypeMessageCodecTest {
    /**
     * One codec both encodes and decodes, so each kind is checked only against its own table.
     */
    private static Object roundTrip(int kind, Object value) {
        MultiTypeMessageCodec codec = new MultiTypeMessageCodec(kind);
        return codec.decodeMessage(codec.encodeMessage(value));
    }

    @Test
    public void settingsTableDecodesPlayerSettingsWithItsEnums() {
        // Covers a null, an empty map, a list of enums and single enum values in one object.
        PlayerSettings settings = new PlayerSettings(false, new java.util.HashMap<>(), null, 30, 10,
                AutoNextType.SMART, singletonList(PlayerRotation.LAND_SCAPE_RIGHT), true, VideoPlayerFit.FILL, Screensaver.Blank);
        assertEquals(singletonList(settings), roundTrip(2, singletonList(settings)));
    }

    @Test
    public void bridgeTableDecodesSnapshotsAndSources() {
        List<Object> values = asList(new AuthSnapshot(AuthPhase.WAITING_FOR_QR_CONFIRMATION, null, "tg://login?token=1", null),
                BridgeState.CONNECTED, new PlaybackSource(7, true, "movie.mp4", 42), new DeliveryRef(42, 7));
        assertEquals(values, roundTrip(3, values));
    }

    @Test
    public void videoTableDecodesAPlayableModel() {
        SimpleItemModel item = new SimpleItemModel("1", "Title", "Sub", "Overview", null, "poster");
        // Nests a SimpleItemModel, lists of tracks, chapters and segments, and a MediaInfo, with
        // several null fields in between.
        PlayableData data = new PlayableData(item, "Title", 5000, 0,
                singletonList(new AudioTrack("English", "en", "aac", 1, false, null)), 1,
                singletonList(new SubtitleTrack("English", "en", "srt", 2, true, "file:///s.srt")), null,
                singletonList(new Chapter("Intro", "", 0)), singletonList(new MediaSegment(MediaSegmentType.INTRO, "Intro", 0, 9000)),
                null, null, new MediaInfo(PlaybackType.DIRECT, "1080p"), "http://127.0.0.1/1");
        assertEquals(singletonList(data), roundTrip(5, singletonList(data)));
    }
}
