/*
 * Tests the player's TV guide and its screensaver through the Dart channels. Before each test a
 * scripted Dart side records every message Kotlin sends and answers program fetches and
 * translation lookups, the fetches from the programs map. Tests drive the screen by drawing
 * 1280x720 frames and sending touches at fixed points. They read back what it shows from semantics
 * bounds or from pixel colours. The shared store is reset before each test; after it the player
 * settings are cleared and a screen still alive is destroyed.
 */
package app.zenrenix;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import app.player.NativePlayerController;
import app.player.video.CollectorFlows;
import app.player.video.VideoPlayerBridge;
import io.flutter.plugin.common.MessageCodec;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.jetbrains.skia.Bitmap;
import org.jetbrains.skia.Image;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import unnamed.AutoNextType;
import unnamed.GuideChannel;
import unnamed.GuideProgram;
import unnamed.PlayerSettings;
import unnamed.Screensaver;
import unnamed.StartResult;
import unnamed.TvGuideModel;
import unnamed.VideoPlayerFit;

/** The TV guide over the player (opened with the controls' guide button) and the screensaver. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {
    /**
     * Prefix of the player API channel names; callers append the method, as in API + "open".
     */
    static final String API = "video.VideoPlayerApi.";
    static final String FETCH = "video.VideoPlayerControlsCallback.fetchProgramsForChannel";
    /**
     * NEWS and FILM carry channel id c2, the row the first test fills through the programs map;
     * MORNING goes straight into that test's model.
     */
    static final GuideProgram MORNING = new GuideProgram("p0", "c1", "Morning", 0, 3600000, null, null, null);
    static final GuideProgram NEWS = new GuideProgram("p1", "c2", "News", 0, 1800000, null, "The news", "Evening");
    static final GuideProgram FILM = new GuideProgram("p2", "c2", "Film", 1800000, 7200000, null, "A film", null);

    final Dart dart = new Dart();
    /**
     * The store comes from the bridge's shared INSTANCE, so it keeps its state from one test to
     * the next; playDart clears the menu flag and the guide first.
     */
    final NativePlayerController store = VideoPlayerBridge.INSTANCE.getTrackStore();
    /** What Dart answers fetchProgramsForChannel, by channel id (no programs otherwise). */
    final Map<String, List<GuideProgram>> programs = new HashMap<>();
    /**
     * Set by openGuide or by the screensaver test and null until then, which closeTheScreen checks
     * before destroying anything.
     */
    ActivityController<VideoPlayerActivity> screen;
    /** What launchActivity answered Dart, once the player screen has finished. */
    Object[] launched;
    /**
     * Clock passed to render; frame() moves it 500 ms per call, so animations see time pass
     * whatever the wall clock does.
     */
    long frameTime = System.nanoTime();

    @Before
    public void playDart() {
        store.getMenuVisible().setValue(false);
        store.setTvGuide(null);
        // Every message Kotlin sends to Dart comes through here, so this has to be installed
        // before openGuide: the guide's row fetches and the dialog's labels are answered below.
        dart.executor.dartSide = (channel, message, reply) -> {
            MessageCodec<Object> codec = dart.codec(channel);
            // Strips Dart.PREFIX so that names compare equal to FETCH and to the
            // settings.TranslationsPigeon names as the tests write them.
            String name = channel.substring(Dart.PREFIX.length());
            Object args = codec.decodeMessage(message);
            // Every message is logged, whether or not it expects a reply; asked() reads this log.
            dart.received.add(new Object[] {name, args});
            // Any other channel gets an empty list, a reply with no value.
            Object answer = new ArrayList<>();
            if (name.equals(FETCH)) {
                // The first argument is the channel id, so "c2" is answered [[NEWS, FILM]] and
                // "c1" or "c3" [[]], the program list wrapped as the reply's single value.
                answer = singletonList(programs.getOrDefault(((List<?>) args).get(0), emptyList()));
            } else if (name.equals("settings.TranslationsPigeon.watch")) {
                answer = singletonList("Watch");
            } else if (name.equals("settings.TranslationsPigeon.decline")) {
                answer = singletonList("Decline");
            } else if (name.equals("settings.TranslationsPigeon.switchChannel")) {
                answer = singletonList("Zender wisselen");
            } else if (name.equals("settings.TranslationsPigeon.switchChannelDesc")) {
                // Builds the question from its two arguments, so ["News", "Two"] gives "News
                // kijken op Two?", the text the first test looks for.
                answer = singletonList(((List<?>) args).get(0) + " kijken op " + ((List<?>) args).get(1) + "?");
            }
            // Messages sent without a reply handler get no answer, and nothing is encoded for
            // them.
            if (reply != null) {
                reply.reply(codec.encodeMessage(answer));
            }
        };
    }

    @After
    public void closeTheScreen() {
        // The screensaver test publishes its settings through this shared flow; clearing it keeps
        // them out of the next test.
        CollectorFlows.playerSettings.setValue(null);
        // The first test finishes the screen and hands it to dart.finished, so it may already be
        // destroyed by the time this runs.
        if (screen != null && !screen.get().isDestroyed()) {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void theGuideAsksDartForEachRowAndConfirmingAProgramOnAnotherChannelSwitchesToIt() {
        programs.put("c2", asList(NEWS, FILM));
        openGuide(new TvGuideModel(asList(channel("c1", "One"), channel("c2", "Two"), channel("c3", "Three")), 0, 7200000, MORNING));
        // One fetch per row, in channel order, each logged with its single argument unwrapped by
        // asked.
        assertEquals(asList("c1", "c2", "c3"), asked(FETCH));
        // News on channel Two: the first click selects it, the second asks to switch, with Dart's labels.
        tap(130, 135);
        tap(130, 135);
        // Four frames let Dart's answers to the translation calls arrive and the dialog draw
        // before its texts are looked up.
        frames(4);
        assertEquals(singletonList(asList("News", "Two")), asked("settings.TranslationsPigeon.switchChannelDesc"));
        assertTrue(shown("Zender wisselen") != null && shown("News kijken op Two?") != null && shown("Decline") != null);
        // Watch ends the player screen, and launchActivity answers Dart with the channel to switch to.
        Rect watch = shown("Watch");
        // Taps the centre of the Watch label's bounds as semantics reports them.
        tap((watch.getLeft() + watch.getRight()) / 2, (watch.getTop() + watch.getBottom()) / 2);
        // Confirming hides the controls menu in the shared store as well as finishing the screen.
        assertFalse(store.getMenuVisible().getValue());
        assertTrue(screen.get().isFinishing());
        // Hands the finished screen over to dart, after which the launchActivity reply held in
        // launched can be checked.
        dart.finished(screen);
        assertEquals(singletonList(new StartResult("c2")), launched[0]);
    }

    @Test
    public void theGuideShowsTheModelDartSentLast() {
        openGuide(new TvGuideModel(singletonList(channel("c1", "One")), 0, 3600000, null));
        // A second model arriving while the guide is open; its channels are fetched after c1 from
        // the first model, so the log reads c1, d1, d2.
        dart.call(API + "sendTVGuideModel", singletonList(new TvGuideModel(asList(channel("d1", "News 24"), channel("d2", "Sport")), 0, 3600000, null)));
        frame();
        assertEquals(asList("c1", "d1", "d2"), asked(FETCH));
    }

    @Test
    public void theScreensaverChosenInTheSettingsShowsOncePlaybackIdles() throws Exception {
        // Only the last field, Screensaver.Classic, is checked here; closeTheScreen clears these
        // settings afterwards.
        dart.call("settings.PlayerSettingsPigeon.sendPlayerSettings", singletonList(new PlayerSettings(false, new HashMap<>(), null, 30, 10,
                AutoNextType.OFF, emptyList(), false, VideoPlayerFit.FIT, Screensaver.Classic)));
        dart.send("video.NativeVideoActivity.launchActivity", null);
        screen = dart.player();
        dart.call(API + "open", asList("http://127.0.0.1:8000/film.mp4", false));
        // Baseline white count from the playing screen, taken before any idle time passes.
        int before = whitePixels(frame());
        // Paused for longer than the idle time: the bouncing white box of the Classic screensaver shows.
        for (long t = 0; t < app.cyneren.ScreensaversKt.SCREENSAVER_IDLE_MS + 500; t += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // The box must add more than 160 * 90 / 2 = 7200 white pixels, as whitePixels estimates
        // them, to the baseline; four frames give its animation time to draw.
        assertTrue(whitePixels(frames(4)) - before > 160 * 90 / 2);
    }

    static GuideChannel channel(String id, String name) {
        // Channel fixture with only an id and a name; every other field is null, empty or false.
        return new GuideChannel(id, name, null, emptyList(), false);
    }

    /** Opens the player with [model] as its guide, shows the controls and presses their guide button; the rows load. */
    void openGuide(TvGuideModel model) {
        // Sent before launchActivity, so the screen has this model when it opens.
        dart.call(API + "sendTVGuideModel", singletonList(model));
        // The first test reads the first element of this result once the screen has finished.
        launched = dart.send("video.NativeVideoActivity.launchActivity", null);
        screen = dart.player();
        frames(3);
        // Centre of the 1280x720 drawing, where a tap shows the controls; (176, 657) then lands on
        // their guide button.
        tap(640, 360);
        frames(3);
        tap(176, 657);
        frames(2);
    }

    /** The first argument of each message Kotlin sent Dart on [name], or all of them when there are several. */
    List<Object> asked(String name) {
        List<Object> found = new ArrayList<>();
        for (Object[] message : dart.received) {
            if (message[0].equals(name)) {
                List<?> args = (List<?>) message[1];
                // A one-argument message is unwrapped, so FETCH entries read "c2" rather than
                // ["c2"], while switchChannelDesc's ["News", "Two"] stays a list.
                found.add(args.size() == 1 ? args.get(0) : args);
            }
        }
        return found;
    }

    /** Where the screen shows this text, or null. */
    Rect shown(String text) {
        // Only an exact match with one of a node's texts counts, and with several matches the
        // first in semantics order wins.
        for (SemanticsNode node : view().semanticsNodes(false)) {
            List<?> texts = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
            if (texts != null && texts.stream().anyMatch(t -> t.toString().equals(text))) {
                return node.getBoundsInRoot();
            }
        }
        return null;
    }

    ComposeView view() {
        // The Compose view is the content frame's first child; every helper draws, taps and reads
        // through it.
        return (ComposeView) ((ViewGroup) screen.get().findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Draws the screen half a second after the last frame. */
    Image frame() {
        // Pending main-looper work such as Dart's replies runs first, so the frame shows its
        // effect.
        shadowOf(Looper.getMainLooper()).idle();
        frameTime += 500_000_000L;
        return view().render(1280, 720, 1f, frameTime);
    }

    /** Draws [n] frames, so that what each frame starts (a reply from Dart, an animation) shows in the last. */
    Image frames(int n) {
        // At least one frame is drawn even for n of 0 or less; each frame moves the clock 500 ms,
        // so frames(4) spans 2 s.
        Image last = frame();
        for (int i = 1; i < n; i++) {
            last = frame();
        }
        return last;
    }

    void tap(float x, float y) {
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A down and an up at one point with zero times make a tap; the looper is idled
            // afterwards so work the click posts runs, but no frame is drawn.
            view().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int whitePixels(Image image) {
        Bitmap bitmap = Bitmap.Companion.makeFromImage(image);
        int count = 0;
        // Samples every second pixel in each direction and counts each white sample as four, so an
        // all-white 1280x720 frame gives 640 * 360 * 4 = 921600.
        for (int y = 0; y < bitmap.getHeight(); y += 2) {
            for (int x = 0; x < bitmap.getWidth(); x += 2) {
                // Alpha is masked off, so a pixel counts as white whatever its transparency.
                if ((bitmap.getColor(x, y) & 0xffffff) == 0xffffff) {
                    count += 4;
                }
            }
        }
        return count;
    }
}
