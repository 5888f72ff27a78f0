/*
 * A test harness that plays the Dart end of the pigeon channels against a Robolectric
 * MainActivity. The constructor resets the shared bridges and sets up the activity. It then
 * replaces the cached engine's Dart side with a handler that decodes, records and answers every
 * message Kotlin sends. send and call encode calls from Dart with each channel's registered codec,
 * and call waits for the reply by running the main looper. player and finished stand in for
 * Android's start-for-result and result delivery.
 */
package app.zenrenix;

import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MessageCodec;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Plays the Dart side in tests: MainActivity started with the engine stand-in, calls through each channel's codec. */
final class Dart {
    /**
     * Every pigeon channel name starts with this; received stores names without it.
     */
    static final String PREFIX = "dev.flutter.pigeon.nl_example_fladder.";
    final ActivityController<MainActivity> activity;
    final DartExecutor executor;
    /** What Kotlin sent to Dart: the channel without the prefix, then the decoded message. */
    final List<Object[]> received = new ArrayList<>();

    Dart() {
        // The bridges are process-wide objects, and one test's login or player must not carry over to the next.
        app.player.video.TdlibBridgeImpl.INSTANCE.reset();
        app.player.video.VideoPlayerBridge.INSTANCE.getTrackStore().attachPlayer(null);
        app.player.video.VideoPlayerBridge.INSTANCE.getTrackStore().reset();
        activity = Robolectric.buildActivity(MainActivity.class).setup();
        // The engine cached under this key must exist once setup has run; otherwise get returns
        // null and this line throws.
        executor = FlutterEngineCache.getInstance().get("audio_service_engine").getDartExecutor();
        // Installed after setup, so messages sent during setup are not recorded.
        executor.dartSide = (channel, message, reply) -> {
            MessageCodec<Object> codec = codec(channel);
            received.add(new Object[] {channel.substring(PREFIX.length()), codec.decodeMessage(message)});
            if (reply != null) {
                // Every Kotlin-to-Dart call gets the same empty list back, encoded with that
                // channel's own codec.
                reply.reply(codec.encodeMessage(new ArrayList<>()));
            }
        };
    }

    @SuppressWarnings("unchecked")
    MessageCodec<Object> codec(String channel) {
        // Returns null for a channel nobody registered, and encoding or decoding with it then
        // throws NullPointerException.
        return (MessageCodec<Object>) executor.codecs.get(channel);
    }

    /** Sends a call; the holder gets the decoded reply list when it comes. */
    Object[] send(String name, Object args) {
        String channel = PREFIX + name;
        // A one-slot array lets the lambda store the reply; the slot stays null until the reply
        // arrives.
        Object[] reply = new Object[1];
        executor.sendFromDart(channel, codec(channel).encodeMessage(args), r -> reply[0] = codec(channel).decodeMessage(r));
        return reply;
    }

    /** Sends a call and returns the decoded reply list (null if none came within 5 s). */
    @SuppressWarnings("unchecked")
    List<Object> call(String name, Object args) {
        Object[] reply = send(name, args);
        // until gives up after about 5 s without failing, so a reply that never comes makes this
        // return null.
        until(() -> reply[0] != null);
        return (List<Object>) reply[0];
    }

    /** Starts the player screen that MainActivity asked Android for. */
    ActivityController<VideoPlayerActivity> player() {
        // Reads the intent MainActivity passed to its result launcher; if no activity was started
        // for a result, this throws.
        android.content.Intent intent = org.robolectric.Shadows.shadowOf(activity.get()).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup();
    }

    /** Closes the finished player screen and hands its result back to MainActivity, as Android does. */
    void finished(ActivityController<VideoPlayerActivity> player) {
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(player.get());
        android.content.Intent intent = player.getIntent();
        // The player's lifecycle ends before its result reaches MainActivity.
        player.pause().stop().destroy();
        org.robolectric.Shadows.shadowOf(activity.get()).receiveResult(intent, shadow.getResultCode(), shadow.getResultIntent());
        // Runs whatever the result delivery posted to the main looper before returning.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Lets the main looper run, its clock moving with real time, until the condition holds (5 s at most). */
    static void until(java.util.function.BooleanSupplier condition) {
        // Up to 500 rounds of 10 ms looper time plus a 10 ms sleep, so about 5 s in all.
        for (int i = 0; i < 500; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The real sleep lets other threads post work back to the main looper.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interruption fails the test instead of being lost.
                throw new AssertionError(e);
            }
        }
    }
}
