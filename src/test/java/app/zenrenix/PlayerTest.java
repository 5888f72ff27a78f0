/*
 * Tests the video player's pigeon channels by playing the Dart side through the Dart helper, which
 * sends calls in and records every message Kotlin sends back in dart.received. openPlayer launches
 * the player screen with a launch call whose reply arrives only once that screen finishes, and
 * keeps both the reply array and the screen's controller for later steps. The player under test is
 * always read from the track store held by VideoPlayerBridge.INSTANCE, which is also where the
 * model, subtitle style and guide sent over the channels are kept. closeTheScreen tears down any
 * screen a test leaves open, so the next test can launch its own.
 */
package app.zenrenix;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import app.player.NativePlayerController;
import app.player.video.VideoPlayerBridge;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import unnamed.AudioTrack;
import unnamed.Chapter;
import unnamed.GuideChannel;
import unnamed.MediaInfo;
import unnamed.PlayableData;
import unnamed.PlaybackState;
import unnamed.PlaybackType;
import unnamed.SimpleItemModel;
import unnamed.StartResult;
import unnamed.SubtitleSettings;
import unnamed.SubtitleTrack;
import unnamed.TvGuideModel;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /**
     * Prefix of the player API channel names; a method name is appended, as in API + "open".
     */
    static final String API = "video.VideoPlayerApi.";
    static final String URL = "http://127.0.0.1:8000/film.mp4";
    /**
     * Two audio tracks (indexes 0 and 1), one subtitle (index 0) and chapters at 0 and 60000, all
     * pointing at URL; the numbers 1 and 0 before the audio and subtitle lists are what
     * refreshDefaultTrackSelection is expected to apply.
     */
    static final PlayableData MODEL = new PlayableData(new SimpleItemModel("1", "Film", null, null, null, ""), "", 0, 1,
            asList(new AudioTrack("English", "en", "aac", 0, false, null), new AudioTrack("Dutch", "nl", "aac", 1, false, null)),
            0, singletonList(new SubtitleTrack("English", "en", "srt", 0, true, null)), null,
            asList(new Chapter("Start", "", 0), new Chapter("End", "", 60000)), emptyList(), null, null,
            new MediaInfo(PlaybackType.DIRECT, ""), URL);

    final Dart dart = new Dart();
    final NativePlayerController store = VideoPlayerBridge.INSTANCE.getTrackStore();
    /**
     * Reply array of the launch call, read later as launched[0]: the StartResult is only there
     * after the screen has finished and been handed over to dart.finished.
     */
    Object[] launched;
    ActivityController<VideoPlayerActivity> screen;

    ExoPlayer openPlayer() {
        // dart.send is used instead of dart.call because the launch reply comes at the end of the
        // screen's life, not before it returns.
        launched = dart.send("video.NativeVideoActivity.launchActivity", null);
        screen = dart.player();
        assertNotNull(store.getPlayer());
        return store.getPlayer();
    }

    @After
    public void closeTheScreen() {
        // Null when a test never opened the screen; already destroyed when the test tore it down
        // itself, in which case a second destroy is skipped.
        if (screen != null && !screen.get().isDestroyed()) {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void launchActivityAnswersTheResultOnceThePlayerFinishes() {
        ExoPlayer player = openPlayer();
        screen.get().setResult(Activity.RESULT_OK, new Intent().putExtra("result", "Watched"));
        screen.get().finish();
        // The extra "result" set just before finish is what comes back to Dart as the StartResult.
        dart.finished(screen);
        assertEquals(singletonList(new StartResult("Watched")), launched[0]);
        // After the screen is gone, the store no longer holds a player and the old player has been
        // stopped to STATE_IDLE.
        assertNull(store.getPlayer());
        assertEquals(Player.STATE_IDLE, player.getPlaybackState());
    }

    @Test
    public void backAnswersCancelledAndTellsDartOnStop() {
        openPlayer();
        // Dart answers each call with an error of a code and a message, without details.
        dart.executor.dartSide = (channel, message, reply) -> {
            dart.received.add(new Object[] {channel.substring(Dart.PREFIX.length()), dart.codec(channel).decodeMessage(message)});
            if (reply != null) reply.reply(dart.codec(channel).encodeMessage(asList("failed", "no listener")));
        };
        // No result is set before back, so the launch is expected to answer "Cancelled"; the
        // onStop message still goes out even though every Dart reply is an error.
        screen.get().onBackPressed();
        dart.finished(screen);
        assertEquals(singletonList(new StartResult("Cancelled")), launched[0]);
        assertTrue(dart.received.stream().anyMatch(m -> m[0].equals("video.VideoPlayerControlsCallback.onStop")));
    }

    @Test
    public void disposeActivityStopsThePlayerAndFinishesItsScreen() {
        ExoPlayer player = openPlayer();
        dart.call(API + "sendPlayableModel", singletonList(MODEL));
        dart.call(API + "open", asList(URL, true));
        // A void pigeon method answers a one-element list holding null on success; the assertions
        // after it check the player was emptied, the media state cleared and the screen set
        // finishing.
        assertEquals(singletonList(null), dart.call("video.NativeVideoActivity.disposeActivity", null));
        assertEquals(0, player.getMediaItemCount());
        assertFalse(player.isPlaying());
        assertNull(store.getMediaState().getValue());
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void sendPlayableModelBecomesThePlayersState() {
        dart.call(API + "sendPlayableModel", singletonList(MODEL));
        assertEquals(MODEL, store.getMediaState().getValue());
    }

    @Test
    public void openLoadsTheUrlAndPlaysItWhenAsked() {
        ExoPlayer player = openPlayer();
        assertEquals(singletonList(null), dart.call(API + "open", asList(URL, true)));
        assertEquals(URL, player.getCurrentMediaItem().uri);
        assertTrue(player.isPlaying());
    }

    @Test
    public void anUrlOpenedBeforeThePlayerExistsIsOpenedWithIt() {
        // Both calls are answered before any player exists; the URL is kept and loaded into the
        // player once the screen creates it, so the test polls for a media item rather than
        // checking it at once.
        assertEquals(singletonList(null), dart.call(API + "seekTo", singletonList(5000L)));
        assertEquals(singletonList(null), dart.call(API + "open", asList(URL, false)));
        ExoPlayer player = openPlayer();
        Dart.until(() -> player.getMediaItemCount() > 0);
        assertEquals(URL, player.getCurrentMediaItem().uri);
        // The second argument of open was false, so the URL is loaded without starting playback.
        assertFalse(player.getPlayWhenReady());
    }

    @Test
    public void playPauseSeekAndStopControlThePlayer() {
        ExoPlayer player = openPlayer();
        dart.call(API + "open", asList(URL, false));
        dart.call(API + "play", null);
        assertTrue(player.isPlaying());
        dart.call(API + "seekTo", singletonList(30000L));
        assertEquals(30000L, player.getCurrentPosition());
        dart.call(API + "pause", null);
        assertFalse(player.isPlaying());
        dart.call(API + "stop", null);
        assertEquals(Player.STATE_IDLE, player.getPlaybackState());
    }

    @Test
    public void volumeSpeedAndLoopingReachThePlayer() {
        ExoPlayer player = openPlayer();
        // The test expects a volume above 1 to reach the player as 1, while the same 1.5 reaches
        // the speed unchanged and true looping becomes REPEAT_MODE_ONE.
        dart.call(API + "setVolume", singletonList(1.5));
        assertEquals(1f, player.getVolume(), 0f);
        dart.call(API + "setPlaybackSpeed", singletonList(1.5));
        assertEquals(1.5f, player.getPlaybackParameters().speed, 0f);
        dart.call(API + "setLooping", singletonList(true));
        assertEquals(Player.REPEAT_MODE_ONE, player.getRepeatMode());
    }

    @Test
    public void setSubtitleSettingsKeepsTheStyle() {
        SubtitleSettings style = new SubtitleSettings(18, 400, 0.1, 0xffffffffL, 0xff000000L, 2, 0, 1);
        assertEquals(singletonList(null), dart.call(API + "setSubtitleSettings", singletonList(style)));
        // Compared by equals, so every field of the style must survive the channel's encoding.
        assertEquals(style, store.getCurrentSubtitleSettings());
    }

    @Test
    public void refreshDefaultTrackSelectionAppliesTheModelsTracks() {
        dart.call(API + "sendPlayableModel", singletonList(MODEL));
        // Setting -1 first makes sure the 1 read afterwards was written by the refresh: index 1 is
        // the Dutch audio track and index 0 the only subtitle track of MODEL.
        VideoPlayerBridge.INSTANCE.getAudioTrackFlow().setValue(-1);
        dart.call(API + "refreshDefaultTrackSelection", null);
        assertEquals(1, (int) VideoPlayerBridge.INSTANCE.getAudioTrackFlow().getValue());
        assertEquals(0, (int) VideoPlayerBridge.INSTANCE.getSubtitleTrackFlow().getValue());
    }

    @Test
    public void sendTvGuideModelKeepsTheGuide() {
        TvGuideModel guide = new TvGuideModel(singletonList(new GuideChannel("c1", "One", null, emptyList(), false)), 0, 3600000, null);
        assertEquals(singletonList(null), dart.call(API + "sendTVGuideModel", singletonList(guide)));
        // The guide comes back equal from the store after passing through the channel's codec.
        assertEquals(guide, store.getTvGuide());
    }

    @Test
    public void playbackStateReachesDart() {
        openPlayer();
        dart.call(API + "open", asList(URL, true));
        dart.call(API + "seekTo", singletonList(30000L));
        // The last message Kotlin sent after the seek is a playback-state callback whose single
        // argument carries the new position 30000 and, because open was asked to play, playing
        // true.
        Object[] last = dart.received.get(dart.received.size() - 1);
        assertEquals("video.VideoPlayerListenerCallback.onPlaybackStateChanged", last[0]);
        PlaybackState state = (PlaybackState) ((java.util.List<?>) last[1]).get(0);
        assertEquals(30000L, state.position);
        assertTrue(state.playing);
    }

    @Test
    public void leavingWhilePlayingEntersPictureInPictureAndPausingSavesThePosition() {
        ExoPlayer player = openPlayer();
        dart.call(API + "open", asList(URL, true));
        // Leaving while playing puts the screen into picture-in-picture.
        screen.userLeaving();
        assertTrue(screen.get().isInPictureInPictureMode());
        // Android pauses the screen before it tells it of picture-in-picture; playback goes on.
        screen.pause();
        assertTrue(player.isPlaying());
        // Once picture-in-picture ends and the screen is back, a pause outside picture-in-picture
        // stops playback and stores the 12000 ms position, and resuming starts playback again.
        screen.get().onPictureInPictureModeChanged(false, screen.get().getResources().getConfiguration());
        screen.resume();
        dart.call(API + "seekTo", singletonList(12000L));
        screen.pause();
        assertFalse(player.isPlaying());
        assertEquals(12000L, store.getLastPositionMs());
        screen.resume();
        assertTrue(player.isPlaying());
    }
}
