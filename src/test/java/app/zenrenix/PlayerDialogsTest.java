/*
 * Drives the player's chapter, speed, audio and subtitle dialogs and the way it draws subtitles.
 * Before each test the Dart side is wrapped to answer the "Off" label and the playable model is
 * sent. The screen is then launched and the stream opened, the player is given two audio and two
 * text tracks, and a DPAD_DOWN press shows the controls. Tests find buttons and rows by their
 * semantics bounds and tap their centres. They check the player's state and the last messages
 * logged for Dart, and every tap ends by drawing frames so a dialog has settled before the next
 * lookup.
 */
package app.zenrenix;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static java.util.Collections.emptyMap;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.Tracks;
import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.StandInExoPlayer;
import app.player.video.VideoPlayerBridge;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import unnamed.AudioTrack;
import unnamed.AutoNextType;
import unnamed.Chapter;
import unnamed.MediaInfo;
import unnamed.PlayableData;
import unnamed.PlaybackType;
import unnamed.PlayerSettings;
import unnamed.Screensaver;
import unnamed.SimpleItemModel;
import unnamed.SubtitleSettings;
import unnamed.SubtitleTrack;
import unnamed.VideoPlayerFit;

/**
 * The player's dialogs, opened as a user does (a remote key shows the controls, then a touch on a button), and its
 * subtitles.
 */
@RunWith(RobolectricTestRunner.class)
// The screen is drawn 1280x720 at density 1, so the configuration the content reads is that size too.
@Config(qualifiers = "w1280dp-h720dp-land")
public class PlayerDialogsTest {
    static final String API = "video.VideoPlayerApi.";
    static final String URL = "http://127.0.0.1:8000/film.mp4";
    /**
     * Audio English and Commentary have indexes 0 and 1, subtitles Off, English and French have
     * -1, 0 and 1, and chapters start at 0, 60000 and 120000; the swap messages and the seek the
     * tests check carry these values.
     */
    static final PlayableData MODEL = new PlayableData(new SimpleItemModel("1", "Film", null, null, null, ""), "", 0, 0,
            asList(new AudioTrack("English", "en", "aac", 0, false, null), new AudioTrack("Commentary", "en", "aac", 1, false, null)),
            0, asList(new SubtitleTrack("Off", "", "", -1, false, null), new SubtitleTrack("English", "en", "srt", 0, false, null),
                    new SubtitleTrack("French", "fr", "srt", 1, false, null)), null,
            asList(new Chapter("Intro", "", 0), new Chapter("Middle", "", 60000), new Chapter("Credits", "", 120000)), emptyList(),
            null, null, new MediaInfo(PlaybackType.DIRECT, ""), URL);

    final Dart dart = new Dart();
    ActivityController<VideoPlayerActivity> screen;
    /**
     * Typed as StandInExoPlayer so that tests can set its tracks and cues directly.
     */
    StandInExoPlayer player;
    ComposeView view;

    @Before
    public void openThePlayerAndShowItsControls() {
        // Dart answers the "Off" label the subtitle and audio dialogs ask for.
        io.flutter.embedding.engine.dart.DartExecutor.DartSide recorder = dart.executor.dartSide;
        // Wraps the previous Dart side, kept in recorder, so every other message still reaches it
        // and is logged in dart.received.
        dart.executor.dartSide = (channel, message, reply) -> {
            if (channel.endsWith("TranslationsPigeon.off")) {
                // Answers with the one-element list ["Off"], encoded by that channel's own codec.
                reply.reply(dart.codec(channel).encodeMessage(singletonList("Off")));
            } else {
                recorder.onMessage(channel, message, reply);
            }
        };
        dart.call(API + "sendPlayableModel", singletonList(MODEL));
        dart.send("video.NativeVideoActivity.launchActivity", null);
        screen = dart.player();
        dart.call(API + "open", asList(URL, true));
        // The player is read from the track store only after open, and its tracks are set before
        // the first frame is drawn.
        player = (StandInExoPlayer) VideoPlayerBridge.INSTANCE.getTrackStore().getPlayer();
        // The tracks the loaded stream offers.
        player.setTracks(new Tracks(asList(
                new Tracks.Group(C.TRACK_TYPE_AUDIO, asList(new Format("1", "English", "en", "aac", "audio/mp4a-latm"),
                        new Format("2", "Commentary", "en", "aac", "audio/mp4a-latm")), new boolean[] {true, false}),
                new Tracks.Group(C.TRACK_TYPE_TEXT, asList(new Format("3", "English", "en", null, "application/x-subrip"),
                        new Format("4", "French", "fr", null, "application/x-subrip")), new boolean[] {true, false}))));
        view = (ComposeView) ((ViewGroup) screen.get().findViewById(android.R.id.content)).getChildAt(0);
        frames();
        // Down and up of DPAD_DOWN, sent to the activity as a remote's key would be, show the
        // controls.
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            screen.get().dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_DPAD_DOWN));
        }
        frames();
    }

    @After
    public void closeTheScreen() {
        // Every test's screen is created in setup, so it is always there to destroy.
        screen.pause().stop().destroy();
    }

    @Test
    public void chaptersDialogSeeksToTheChapterPicked() {
        // The leftmost bottom-bar button opens the chapters dialog.
        tap(button(0));
        // Rows lie between 200 and 620 vertically, which leaves out the bottom bar and anything
        // along the top; List.sort is stable, so rows sharing a left edge keep their semantics
        // order.
        List<Rect> rows = clickables().stream().filter(r -> r.getTop() > 200 && r.getBottom() < 620).collect(Collectors.toList());
        assertEquals(3, rows.size());
        // The third row is Credits, so the player seeks to its start, 120000.
        tap(rows.get(2));
        assertEquals(120000L, player.getCurrentPosition());
    }

    @Test
    public void speedDialogSetsTheSpeedAndDartHearsOfIt() {
        tap(button(1));
        // Messages from before the tap are skipped; the first one logged after it must be the
        // state change.
        int before = dart.received.size();
        tap(row("x2.0"));
        // The speed is compared exactly, with zero tolerance.
        assertEquals(2f, player.getPlaybackParameters().speed, 0f);
        assertEquals("video.VideoPlayerListenerCallback.onPlaybackStateChanged", dart.received.get(before)[0]);
    }

    @Test
    public void trackDialogsApplyTheChoiceAndTellDart() {
        // Bar buttons whose left edge is past 900; the first opens the audio dialog and the second
        // the subtitle one.
        List<Rect> right = buttons().stream().filter(r -> r.getLeft() > 900).collect(Collectors.toList());
        tap(right.get(0));
        // Two English tracks: the one chosen plays.
        tap(row("Commentary"));
        // The swap carries Commentary's index in the model, 1, as a one-element argument list.
        assertEquals(asList(1L), lastTo("video.VideoPlayerControlsCallback.swapAudioTrack"));
        assertEquals(asList("Commentary"), selected(C.TRACK_TYPE_AUDIO));
        tap(new Rect(600, 20, 680, 60));
        tap(right.get(1));
        tap(row("Off"));
        // Off is sent as its model index, -1, and leaves no text track selected in the player.
        assertEquals(asList(-1L), lastTo("video.VideoPlayerControlsCallback.swapSubtitleTrack"));
        assertEquals(emptyList(), selected(C.TRACK_TYPE_TEXT));
        tap(row("French"));
        // French has index 1 in the model, and the player now selects it in place of English.
        assertEquals(asList(1L), lastTo("video.VideoPlayerControlsCallback.swapSubtitleTrack"));
        assertEquals(asList("French"), selected(C.TRACK_TYPE_TEXT));
    }

    @Test
    public void subtitlesShowInTheStyleDartSetAndAssThroughLibass() {
        // The video, and the subtitles over it, draw whether or not it fills the screen.
        dart.call("settings.PlayerSettingsPigeon.sendPlayerSettings", singletonList(new PlayerSettings(false, emptyMap(), null, 30, 10,
                AutoNextType.OFF, emptyList(), false, VideoPlayerFit.FIT, Screensaver.None)));
        // The fourth value, 0xffffff00, is the colour colourIn looks for inside the cue's bounds.
        dart.call(API + "setSubtitleSettings", singletonList(new SubtitleSettings(30, 700, 0.5, 0xffffff00L, 0xff000000L, 2, 0, 0)));
        // The text track's cue at the position.
        player.setCues(new CueGroup(singletonList(new Cue.Builder().setText("Hello there").build()), 0));
        frames();
        Rect text = textOnScreen("Hello there");
        assertTrue("the text is drawn yellow", colourIn(text, 0xffffff00));
        // An ASS track, whose script libass renders at the position.
        Format ass = new Format("5", "Signs", "en", null, "text/x-ssa");
        // The first byte array holds the ASS Format line, the second the script, with one Dialogue
        // event from 0:00:10.00 to 0:00:12.00.
        ass.initializationData = asList("Format: Layer, Start, End, Style, Name, MarginL, MarginR, MarginV, Effect, Text".getBytes(),
                "[Script Info]\n[Events]\nDialogue: 0,0:00:10.00,0:00:12.00,Default,,0,0,0,,{\\i1}Over{\\i0} here".getBytes());
        // Replaces the earlier tracks with this single ASS track, selected.
        player.setTracks(new Tracks(singletonList(new Tracks.Group(C.TRACK_TYPE_TEXT, singletonList(ass), new boolean[] {true}))));
        // 11000 ms lies inside the event's 10 to 12 s window.
        dart.call(API + "seekTo", singletonList(11000L));
        frames();
        // textOnScreen throws when the text is missing, so this call is the assertion: it must
        // find exactly "Over here", without the {\i1} and {\i0} tags.
        textOnScreen("Over here");
    }

    /** Draws frames half a second apart, so that what a change starts (a dialog's entrance) has settled. */
    void frames() {
        // Idling before the frames lets replies and posted work land first; idling after runs
        // whatever the frames started.
        shadowOf(Looper.getMainLooper()).idle();
        long now = System.nanoTime();
        // Three draws, at now, now + 516 ms and now + 1016 ms.
        for (long t = 0; t <= 1_000_000_000L; t += 500_000_000L) {
            view.render(1280, 720, 1f, now + t + (t == 0 ? 0 : 16_000_000L));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    void tap(Rect r) {
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Taps the centre of r, so Rect(600, 20, 680, 60) is tapped at (640, 40).
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, (r.getLeft() + r.getRight()) / 2, (r.getTop() + r.getBottom()) / 2, 0));
        }
        frames();
    }

    /** Where the screen can be clicked, left to right. */
    List<Rect> clickables() {
        List<Rect> found = new ArrayList<>();
        for (SemanticsNode n : view.semanticsNodes()) {
            // Any node with a click action counts, whatever its text.
            if (n.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
                found.add(n.getBoundsInRoot());
            }
        }
        // Only the left edge is compared; nodes sharing one keep semantics order, the sort being
        // stable.
        found.sort(Comparator.comparing(Rect::getLeft));
        return found;
    }

    /** The buttons of the bottom bar, left to right. */
    List<Rect> buttons() {
        // The bottom bar is the clickables whose top lies below 620 in the 720-high drawing.
        return clickables().stream().filter(r -> r.getTop() > 620).collect(Collectors.toList());
    }

    Rect button(int i) {
        return buttons().get(i);
    }

    /** The clickable row that shows this text. */
    Rect row(String text) {
        for (SemanticsNode n : view.semanticsNodes()) {
            List<?> texts = n.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
            // A node needs both a click action and an exact text match, so a plain label with this
            // text is passed over; none found fails the test with the text.
            if (n.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) && texts != null
                    && texts.stream().anyMatch(t -> t.toString().equals(text))) {
                return n.getBoundsInRoot();
            }
        }
        throw new AssertionError("no row " + text);
    }

    Rect textOnScreen(String text) {
        for (SemanticsNode n : view.semanticsNodes()) {
            List<?> texts = n.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
            // Unlike row, any node counts here, clickable or not.
            if (texts != null && texts.stream().anyMatch(t -> t.toString().equals(text))) {
                return n.getBoundsInRoot();
            }
        }
        throw new AssertionError("no text " + text);
    }

    boolean colourIn(Rect r, int argb) {
        // Draws a fresh frame at the current time and looks for an exact ARGB match, alpha
        // included; one pixel anywhere in r is enough.
        org.jetbrains.skia.Bitmap bitmap = org.jetbrains.skia.Bitmap.Companion.makeFromImage(view.render(1280, 720, 1f, System.nanoTime()));
        for (int x = (int) r.getLeft(); x < r.getRight(); x++) {
            for (int y = (int) r.getTop(); y < r.getBottom(); y++) {
                if (bitmap.getColor(x, y) == argb) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The labels of the player's selected tracks of this type. */
    List<String> selected(int type) {
        List<String> labels = new ArrayList<>();
        for (Tracks.Group g : player.getCurrentTracks().getGroups()) {
            for (int i = 0; i < g.length(); i++) {
                // Only groups of the given type count; labels come from each selected track's
                // Format, in group order.
                if (g.getType() == type && g.isTrackSelected(i)) {
                    labels.add(g.getTrackFormat(i).label);
                }
            }
        }
        return labels;
    }

    Object lastTo(String channel) {
        // Scans from the end so the newest message on the channel wins; null when none was sent.
        for (int i = dart.received.size() - 1; i >= 0; i--) {
            if (dart.received.get(i)[0].equals(channel)) {
                return dart.received.get(i)[1];
            }
        }
        return null;
    }
}
