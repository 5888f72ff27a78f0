/*
 * Drives the player screen's bars, skip buttons and up-next prompt with touches and remote keys on
 * a 1280x720 drawing. It checks the player's position and play state and the channels messaged to
 * Dart. Each test calls open() itself, which installs the Dart side, sends settings, launches the
 * screen, sends the model and opens the stream, then fixes the duration and seeks. Lookups match a
 * text or content description by substring, and every tap and key ends with frames() so the screen
 * has settled before the next check.
 */
package app.zenrenix;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static java.util.Collections.emptyMap;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.media3.common.C;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.StandInExoPlayer;
import app.player.video.VideoPlayerBridge;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import unnamed.AutoNextType;
import unnamed.MediaInfo;
import unnamed.MediaSegment;
import unnamed.MediaSegmentType;
import unnamed.PlayableData;
import unnamed.PlaybackType;
import unnamed.PlayerSettings;
import unnamed.Screensaver;
import unnamed.SimpleItemModel;
import unnamed.VideoPlayerFit;

/** The player screen's controls, used as a user does: touches and remote keys on the drawn screen. */
@RunWith(RobolectricTestRunner.class)
public class PlayerScreenTest {
    static final String API = "video.VideoPlayerApi.";
    static final String URL = "http://127.0.0.1:8000/film.mp4";
    /**
     * Intro runs 0 to 90000 and credits 560000 to 596000, which is the duration open() sets; "Next
     * film" is the label the first test taps to ask for the next video.
     */
    static final PlayableData MODEL = new PlayableData(new SimpleItemModel("1", "Film", null, null, null, ""), "", 0, 0,
            emptyList(), 0, emptyList(), null, emptyList(),
            asList(new MediaSegment(MediaSegmentType.INTRO, "Intro", 0, 90000), new MediaSegment(MediaSegmentType.CREDITS, "Credits", 560000, 596000)),
            null, new SimpleItemModel("2", "Next film", null, null, null, ""), new MediaInfo(PlaybackType.DIRECT, ""), URL);

    final Dart dart = new Dart();
    /** The channels Kotlin sent on to Dart; Dart answers the translations channel's calls with a Dutch label. */
    final List<String> toDart = Collections.synchronizedList(new ArrayList<>());
    ActivityController<VideoPlayerActivity> screen;
    ExoPlayer player;
    long frameTime = System.nanoTime();

    /** Settings with 30 s forward and 10 s back, then the screen playing the model at 0:30 of its 9:56. */
    void open() {
        dart.executor.dartSide = (channel, message, reply) -> {
            toDart.add(channel);
            // Only the next and close calls get a label; every other reply is an empty list.
            String label = channel.endsWith("TranslationsPigeon.next") ? "Volgende" : channel.endsWith("TranslationsPigeon.close") ? "Sluiten" : null;
            // Messages sent without a reply handler get no answer.
            if (reply != null) {
                reply.reply(dart.codec(channel).encodeMessage(label != null ? singletonList(label) : emptyList()));
            }
        };
        // 30000 and 10000 are the forward and back steps the tests compute positions with.
        dart.call("settings.PlayerSettingsPigeon.sendPlayerSettings", singletonList(new PlayerSettings(false, emptyMap(), null, 30000, 10000,
                AutoNextType.OFF, emptyList(), false, VideoPlayerFit.FIT, Screensaver.None)));
        dart.send("video.NativeVideoActivity.launchActivity", null);
        screen = dart.player();
        dart.call(API + "sendPlayableModel", singletonList(MODEL));
        dart.call(API + "open", asList(URL, true));
        player = VideoPlayerBridge.INSTANCE.getTrackStore().getPlayer();
        ((StandInExoPlayer) player).setDuration(596000);
        // With the duration at 596000 ms, shown as 9:56, this seek puts playback at 0:30, the base
        // of every position check.
        dart.call(API + "seekTo", singletonList(30000L));
        frames();
    }

    @After
    public void closeTheScreen() {
        if (screen != null && !screen.get().isDestroyed()) {
            screen.pause().stop().destroy();
        }
    }

    ComposeView view() {
        return (ComposeView) ((ViewGroup) screen.get().findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Three frames, the last half a second on, so that what the first starts has settled. */
    void frames() {
        shadowOf(Looper.getMainLooper()).idle();
        // From a clock T the draws fall at T, T + 16 ms and T + 516 ms, and the clock then moves
        // to T + 1516 ms, so the next call starts a second after this one's last frame.
        for (long step : new long[] {0, 16_000_000L, 500_000_000L}) {
            view().render(1280, 720, 1f, frameTime += step);
        }
        frameTime += 1_000_000_000L;
    }

    /** Where the screen draws a text or an icon with this label, or null where it draws none. */
    Rect shown(String label) {
        for (SemanticsNode node : view().semanticsNodes(false)) {
            SemanticsConfiguration c = node.getConfig();
            // String.valueOf joins the text list and the description, each "null" when absent, as
            // in "[0:30]null"; contains then matches any part, so "ends at" finds a longer text.
            String texts = String.valueOf(c.getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null))
                    + c.getOrElseNullable(SemanticsProperties.INSTANCE.getContentDescription(), () -> null);
            Rect bounds = node.getBoundsInRoot();
            // Zero-sized nodes are passed over, so they never count as shown.
            if (texts.contains(label) && bounds.getWidth() > 0 && bounds.getHeight() > 0) {
                return bounds;
            }
        }
        return null;
    }

    void tap(float x, float y) {
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            view().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
        frames();
    }

    void tap(String label) {
        Rect bounds = shown(label);
        // A missing label fails with its name rather than with a null pointer.
        assertNotNull(label + " is not shown", bounds);
        tap((bounds.getLeft() + bounds.getRight()) / 2, (bounds.getTop() + bounds.getBottom()) / 2);
    }

    void key(int code) {
        // Sent to the activity, as a remote's key would be, rather than to the view.
        screen.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        screen.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        frames();
    }

    @Test
    public void aTapShowsTheBarsWhoseButtonsSkipByTheSettingsStepPauseAndAskForTheNextVideo() {
        open();
        // The controls start hidden, so the title is not on screen yet.
        assertNull(shown("Film"));
        tap(640, 360);
        assertNotNull(shown("Film"));
        assertNotNull(shown("Close icon"));
        assertNotNull(shown("0:30"));
        assertNotNull(shown("ends at"));
        assertNotNull(shown("9:56"));
        tap("Forward");
        // One Forward from 30000, by the 30000 step, gives 60000.
        assertEquals(60000, player.getCurrentPosition());
        tap("Pause");
        assertFalse(player.isPlaying());
        // Taps the node whose text or description includes Next film; only the loadNextVideo
        // message to Dart is checked.
        tap("Next film");
        assertTrue(toDart.contains(Dart.PREFIX + "video.VideoPlayerControlsCallback.loadNextVideo"));
    }

    @Test
    public void theSkipButtonSeeksToTheEndOfTheIntro() {
        open();
        tap("Intro");
        assertEquals(90000, player.getCurrentPosition());
    }

    @Test
    public void remoteKeysShowTheControlsTogglePlayAndSeekInGrowingSteps() {
        open();
        // The first centre press shows the controls and playback keeps going; the second pauses.
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertNotNull(shown("Film"));
        assertTrue(player.isPlaying());
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertFalse(player.isPlaying());
        key(KeyEvent.KEYCODE_DPAD_UP);
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        // Two rights then centre: from 30000, steps of 10000 and 20000 give 60000, and centre
        // resumes playback.
        assertEquals(30000 + 10000 + 20000, player.getCurrentPosition());
        assertTrue(player.isPlaying());
        // While the stream's length is unknown, right still seeks forward, a third step of 30 s.
        ((StandInExoPlayer) player).setDuration(C.TIME_UNSET);
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(60000 + 30000, player.getCurrentPosition());
    }

    @Test
    public void inTheCreditsUpNextOffersTheNextVideoOrCloses() {
        open();
        assertNull(shown("Play next video"));
        // 570000 lies in the credits segment, 560000 to 596000, so the up-next prompt appears.
        dart.call(API + "seekTo", singletonList(570000L));
        frames();
        tap("Play next video");
        assertTrue(toDart.contains(Dart.PREFIX + "video.VideoPlayerControlsCallback.loadNextVideo"));
        // Matched by substring against the text and the description, like every label here.
        tap("Close Icon");
        assertNull(shown("Play next video"));
    }

    @Test
    public void theUpNextButtonsShowTheLabelsThatDartGives() {
        open();
        dart.call(API + "seekTo", singletonList(570000L));
        frames();
        // Both labels come from the answers open() gives the translation calls, not from text
        // built into the screen.
        assertNotNull(shown("Volgende"));
        assertNotNull(shown("Sluiten"));
        assertTrue(toDart.contains(Dart.PREFIX + "settings.TranslationsPigeon.next"));
    }
}
