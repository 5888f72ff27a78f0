/*
 * Exercises playback, provider-bot delivery and web-app data through Dart.call. Each call takes a
 * method name under the API prefix and an argument list, and returns a reply list. Before each
 * test, logIn writes 100 000 seeded random bytes to movie.mp4 in a temporary folder and points the
 * media.dir property at that folder. It then configures the API, submits a bot token and waits for
 * the READY phase, so every test starts logged in. Calls with no result are expected to reply with
 * a single null, and a result comes back as the reply's first element.
 */
package app.zenrenix;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.AuthPhase;
import unnamed.AuthSnapshot;
import unnamed.DeliveryRef;
import unnamed.PlaybackSource;
import unnamed.ProviderBot;

/** Streaming, provider-bot delivery and web-app data, against the Go library's stand-in over a media folder. */
@RunWith(RobolectricTestRunner.class)
public class TdlibStreamingTest {
    static final String API = "tdlib_bridge.OxTdlibBridgeApi.";
    @Rule public TemporaryFolder media = new TemporaryFolder();
    Dart dart;
    /**
     * Filled from Random(1) in logIn, so every run writes the same bytes that the range checks
     * compare against.
     */
    byte[] movie = new byte[100_000];

    @Before
    public void logIn() throws Exception {
        new java.util.Random(1).nextBytes(movie);
        Files.write(new File(media.getRoot(), "movie.mp4").toPath(), movie);
        System.setProperty("media.dir", media.getRoot().getPath());
        dart = new Dart();
        dart.call(API + "configure", asList(12345L, "hash"));
        dart.call(API + "submitBotToken", singletonList("123:abc"));
        // Polls the auth snapshot's phase until it is READY, so the tests begin only after that.
        Dart.until(() -> ((AuthSnapshot) dart.call(API + "currentAuthState", null).get(0)).getPhase() == AuthPhase.READY);
    }

    @Test
    public void aReadyBotDeliversTheArmedLocator() {
        // The list holds one bot with id 77, the id that the delivery reference below must carry.
        assertEquals(singletonList(null), dart.call(API + "ensureProviderBotsReady", singletonList(singletonList(new ProviderBot(77, "bot")))));
        // Only movie.mp4 is armed, so the lookup for other.mp4 gives null.
        assertEquals(singletonList(null), dart.call(API + "armDeliveryWaiter", singletonList("movie.mp4")));
        DeliveryRef ref = (DeliveryRef) dart.call(API + "deliveryRefForLocator", singletonList("movie.mp4")).get(0);
        assertEquals(77, ref.providerBotId);
        assertTrue(ref.messageId > 0);
        assertNull(dart.call(API + "deliveryRefForLocator", singletonList("other.mp4")).get(0));
        // Warms with the same bot id, locator and message id that the lookup returned.
        assertEquals(singletonList(null), dart.call(API + "warmDelivery", singletonList(new PlaybackSource(77, false, "movie.mp4", ref.messageId))));
    }

    @Test
    public void theHttpBridgeServesTheFileWithRangesUntilStopped() throws Exception {
        // The true flag on the source gives a loopback http URL; with false the URL takes the
        // tdlib-file form tested below.
        String url = (String) dart.call(API + "startPlaybackSession", singletonList(new PlaybackSource(77, true, "movie.mp4", 1))).get(0);
        assertTrue(url, url.startsWith("http://127.0.0.1:"));
        HttpURLConnection range = (HttpURLConnection) new URL(url).openConnection();
        // bytes=1000-1999 is inclusive, so the 206 body must be the 1000 bytes of
        // copyOfRange(movie, 1000, 2000).
        range.setRequestProperty("Range", "bytes=1000-1999");
        assertEquals(206, range.getResponseCode());
        try (InputStream in = range.getInputStream()) {
            assertArrayEquals(Arrays.copyOfRange(movie, 1000, 2000), in.readAllBytes());
        }
        // Without a Range header, all 100 000 bytes must come back.
        HttpURLConnection whole = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = whole.getInputStream()) {
            assertArrayEquals(movie, in.readAllBytes());
        }
        assertEquals(singletonList(null), dart.call(API + "stopPlaybackSession", singletonList(url)));
        // The server still answers after the stop, but with 404 for the stopped session's URL.
        assertEquals(404, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
    }

    @Test
    public void disposingThePlayerClosesTheSessionItPlays() throws Exception {
        String url = (String) dart.call(API + "startPlaybackSession", singletonList(new PlaybackSource(77, true, "movie.mp4", 1))).get(0);
        // Called by the video activity's channel name, not the API prefix; disposing it must end
        // the session this test started.
        assertEquals(singletonList(null), dart.call("video.NativeVideoActivity.disposeActivity", null));
        assertEquals(404, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
    }

    @Test
    public void withoutTheBridgeTheUrlNamesTheSession() {
        List<Object> reply = dart.call(API + "startPlaybackSession", singletonList(new PlaybackSource(77, false, "movie.mp4", 1)));
        assertTrue(((String) reply.get(0)).matches("tdlib-file://\\d+"));
        // none.mp4 is not in the media folder, so the call fails and the reply has three elements
        // instead of one.
        assertEquals(3, dart.call(API + "startPlaybackSession", singletonList(new PlaybackSource(77, false, "none.mp4", 2))).size());
    }

    @Test
    public void webAppInitDataCarriesTheRequest() {
        String data = (String) dart.call(API + "fetchWebAppInitData", asList("bot", "app", "https://example.org")).get(0);
        // The start parameter is URL-encoded, with its colon and slashes appearing as %3A and %2F,
        // and platform=android follows it.
        assertTrue(data, data.contains("bot=bot&app=app&start_param=https%3A%2F%2Fexample.org&platform=android"));
    }
}
