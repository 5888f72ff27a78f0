/*
 * Runs MainActivity under Robolectric as a scripted session: each line of the calls file is either
 * a command that acts on the screens or the player, or a pigeon call sent in as if from Dart.
 * Kotlin's messages to Dart are answered from dartReplies, which reply lines fill in as the script
 * goes on. After every line the main looper is drained and hostThePlayer builds the player screen
 * MainActivity asked for, or hands its result back once it finishes, so the player field is set
 * only after a call that launched the screen. Commands that touch the screen or the media player
 * (key, tap, png, home, back, duration, tracks, cue) need such a call earlier in the file. The
 * tracks and ASS script are kept in fields so that every tracks or Dialogue line offers the whole,
 * updated set again.
 */
package app.zenrenix;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;
import androidx.compose.ui.platform.ComposeView;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.Tracks;
import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.StandInExoPlayer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MessageCodec;
import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The start: MainActivity in its Android host with the Flutter engine stand-in, and the Dart side played by a
 * calls file (-Dcalls=FILE). A line is `CHANNEL [ARGS...]` (the channel without MainActivity's prefix, the
 * arguments as a JSON list), `reply CHANNEL [VALUE]` (what Dart answers Kotlin on that channel from then on;
 * `[]` by default), `wait MS`, `png FILE` (draws the player screen), `key NAME` (a key such as DPAD_RIGHT on the player screen),
 * `tap X Y` (a touch there), `duration MS` (the length of the open stream, as the player would read it from a loaded
 * stream), `tracks JSON` (the stream's tracks, `[{"audio" or "text": [label, language, codec]}, ...]`, as the player
 * reports them), `cue TEXT` (the subtitle at the position; an ASS `Dialogue:` line joins the script of the ASS track),
 * `tv` (the device reports the leanback feature), `home` (the user leaves the screen with the home key) or `back`
 * (leaves the player screen). A pigeon object is written `{"Class": [fields...]}` and an enum `{"Enum": "ENTRY"}`.
 * Every reply and every message from Kotlin to Dart is printed. It runs on the 1280x720 landscape screen it draws.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class Start {
    /**
     * Prepended to every channel named in the file, and stripped again by name() when printing.
     */
    static final String PREFIX = "dev.flutter.pigeon.nl_example_fladder.";
    final PrintStream out = System.out;
    /**
     * Keyed by the channel name without PREFIX; a channel with no entry is answered with an empty
     * JSON list.
     */
    final Map<String, JsonElement> dartReplies = new HashMap<>();
    ActivityController<MainActivity> main;
    ActivityController<VideoPlayerActivity> player;
    Intent playerIntent;
    int pngs;
    /** The orientation the player screen asks Android for, printed when it changes. */
    int orientation = -1;
    JsonArray tracks = new JsonArray();
    /**
     * Element 0 is the ASS Format line and element 1 the script header with every Dialogue line
     * appended so far; the same list is set as the initialization data of each ASS format.
     */
    final List<byte[]> assScript = new ArrayList<>(java.util.Arrays.asList(
            "Format: Layer, Start, End, Style, Name, MarginL, MarginR, MarginV, Effect, Text".getBytes(), "[Script Info]\n[Events]\n".getBytes()));

    @Test
    public void run() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Kotlin's messages to Dart on this engine's executor arrive in dartSide, which prints
        // them and replies from dartReplies.
        DartExecutor dart = FlutterEngineCache.getInstance().get("audio_service_engine").getDartExecutor();
        dart.dartSide = (channel, message, reply) -> {
            MessageCodec<Object> codec = codec(dart, channel);
            out.println("dart <- " + name(channel) + " " + codec.decodeMessage(message));
            if (reply != null) {
                JsonElement answer = dartReplies.getOrDefault(name(channel), JsonParser.parseString("[]"));
                reply.reply(codec.encodeMessage(value(answer)));
            }
        };
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            // A limit of 3 keeps the JSON of a call whole in the last part, and gives tap its X
            // and Y in parts 1 and 2.
            String[] parts = line.split("\\s+", 3);
            if (parts[0].equals("wait")) {
                // Time passes in 10 ms steps, each sleeping and advancing the main looper by the
                // same amount; "wait 250" runs 25 steps and draws the screen at t = 0, 100 and
                // 200.
                for (long t = 0; t < Long.parseLong(parts[1]); t += 10) {
                    Thread.sleep(10);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                    // The screen goes on drawing while time passes, so that what it animates moves on.
                    if (player != null && t % 100 == 0) {
                        screen().render(1280, 720, 1f, System.nanoTime());
                    }
                }
            } else if (parts[0].equals("png")) {
                png(parts[1]);
            } else if (parts[0].equals("key")) {
                // "key DPAD_RIGHT" becomes KEYCODE_DPAD_RIGHT, sent as a down and then an up
                // event.
                int code = android.view.KeyEvent.keyCodeFromString("KEYCODE_" + parts[1]);
                player.get().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, code));
                player.get().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, code));
            } else if (parts[0].equals("tap")) {
                for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
                    // Both events use time 0 and no meta state; only the action and the X and Y
                    // from the line differ.
                    screen().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, Float.parseFloat(parts[1]), Float.parseFloat(parts[2]), 0));
                }
            } else if (parts[0].equals("duration")) {
                // Sets the length the media player reports, in milliseconds.
                media().setDuration(Long.parseLong(parts[1]));
            } else if (parts[0].equals("tracks")) {
                // Everything after the word "tracks" is the JSON list, spaces included.
                tracks = JsonParser.parseString(line.substring(6)).getAsJsonArray();
                offerTracks();
            } else if (parts[0].equals("cue") && line.substring(3).trim().startsWith("Dialogue:")) {
                // libass reads an ASS track's events from its script, the header blocks of the track's format.
                assScript.set(1, (new String(assScript.get(1)) + line.substring(3).trim() + "\n").getBytes());
                offerTracks();
            } else if (parts[0].equals("cue")) {
                Cue cue = new Cue.Builder().setText(line.substring(3).trim()).build();
                // The cue's time is the current position in microseconds: at 30000 ms it is
                // 30,000,000.
                media().setCues(new CueGroup(java.util.Collections.singletonList(cue), media().getCurrentPosition() * 1000));
            } else if (parts[0].equals("tv")) {
                shadowOf(main.get().getPackageManager()).setSystemFeature(PackageManager.FEATURE_LEANBACK, true);
            } else if (parts[0].equals("home")) {
                // As on a device: the user-leave hint and the pause, then a screen in picture-in-picture is told so; else it stops.
                player.userLeaving();
                // Read before pause so that pause cannot change which branch is taken.
                boolean pip = player.get().isInPictureInPictureMode();
                player.pause();
                if (pip) {
                    player.get().onPictureInPictureModeChanged(true, player.get().getResources().getConfiguration());
                } else {
                    player.stop();
                }
                out.println(pip ? "picture-in-picture" : "stopped");
            } else if (parts[0].equals("back")) {
                player.get().onBackPressed();
            } else if (parts[0].equals("reply")) {
                // "reply CHANNEL" with no value resets that channel's answer to an empty list.
                dartReplies.put(parts[1], JsonParser.parseString(parts.length > 2 ? parts[2] : "[]"));
            } else {
                String channel = PREFIX + parts[0];
                // The rest of the line after the channel is the arguments; with nothing after it
                // the message is null, and `open ["url", true]` becomes a list of a String and a
                // Boolean.
                Object args = value(JsonParser.parseString(line.length() > parts[0].length() ? line.substring(parts[0].length()) : "null"));
                MessageCodec<Object> codec = codec(dart, channel);
                out.println("-> " + parts[0] + " " + args);
                // An array so the reply callback can set it from inside the lambda.
                boolean[] answered = {false};
                dart.sendFromDart(channel, codec.encodeMessage(args), reply -> {
                    answered[0] = true;
                    out.println("<- " + parts[0] + " " + (reply == null ? "(empty reply)" : codec.decodeMessage(reply)));
                });
                // The next line runs only after the reply has come, so printed output keeps the
                // file's order.
                Dart.until(() -> answered[0]);
            }
            // Draining the looper lets posted work from the line run before a started screen is
            // looked for.
            shadowOf(Looper.getMainLooper()).idle();
            hostThePlayer();
            // Printed only on a change, starting from -1 so the first value read is always
            // printed.
            if (player != null && player.get().getRequestedOrientation() != orientation) {
                orientation = player.get().getRequestedOrientation();
                out.println("orientation " + orientation);
            }
        }
    }

    /** Starts the player screen MainActivity asked for (and draws it), and hands its result back once it finishes. */
    void hostThePlayer() throws Exception {
        // Each started activity is taken from the queue once, so a screen is built only for the
        // launch that asked for it.
        ShadowActivity.IntentForResult started = shadowOf(main.get()).getNextStartedActivityForResult();
        // An intent with no component, such as one naming an action, is only printed, never
        // started.
        if (started != null && started.intent.getComponent() == null) {
            out.println("started " + started.intent.getAction());
        } else if (started != null && started.intent.getComponent().getClassName().equals(VideoPlayerActivity.class.getName())) {
            playerIntent = started.intent;
            // Built from the very intent MainActivity started, so the player reads the same
            // extras, and drawn once it has settled.
            player = Robolectric.buildActivity(VideoPlayerActivity.class, playerIntent).setup();
            shadowOf(Looper.getMainLooper()).idle();
            png("player-" + (++pngs) + ".png");
        }
        if (player != null && player.get().isFinishing()) {
            // The shadow is taken before destroy so its result code and result intent can still be
            // read afterwards.
            ShadowActivity shadow = shadowOf(player.get());
            player.pause().stop().destroy();
            player = null;
            // Passing the original intent lets MainActivity match the result to the request it
            // made.
            shadowOf(main.get()).receiveResult(playerIntent, shadow.getResultCode(), shadow.getResultIntent());
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    StandInExoPlayer media() {
        // Cast to StandInExoPlayer, so this needs the track store's player to be of that class to
        // set duration, tracks and cues.
        return (StandInExoPlayer) app.player.video.VideoPlayerBridge.INSTANCE.getTrackStore().getPlayer();
    }

    /** Hands the stream's tracks to the player, the first of each type selected; an ASS track carries the script. */
    void offerTracks() {
        // One group per type that has tracks, in audio-then-text order; a type with none adds no
        // group.
        List<Tracks.Group> groups = new ArrayList<>();
        for (String type : new String[] {"audio", "text"}) {
            List<Format> formats = new ArrayList<>();
            for (JsonElement track : tracks) {
                JsonArray f = track.getAsJsonObject().getAsJsonArray(type);
                if (f == null) {
                    continue;
                }
                String codec = f.get(2).getAsString();
                boolean ass = codec.equals("ass") || codec.equals("ssa");
                // The id is the type plus its position, such as audio0, followed by the label,
                // language and codec from the JSON list and a MIME type: ass and ssa give
                // text/x-ssa, srt gives application/x-subrip, and any other codec gives
                // type/codec, such as audio/aac.
                Format format = new Format(type + formats.size(), f.get(0).getAsString(), f.get(1).getAsString(),
                        codec, ass ? "text/x-ssa" : codec.equals("srt") ? "application/x-subrip" : type + "/" + codec);
                if (ass) {
                    format.initializationData = assScript;
                }
                formats.add(format);
            }
            // Only the first format of a group is marked selected.
            boolean[] selected = new boolean[formats.size()];
            if (selected.length > 0) {
                selected[0] = true;
                groups.add(new Tracks.Group(type.equals("audio") ? C.TRACK_TYPE_AUDIO : C.TRACK_TYPE_TEXT, formats, selected));
            }
        }
        media().setTracks(new Tracks(groups));
    }

    ComposeView screen() {
        // The ComposeView is the first child of the player screen's content view.
        return (ComposeView) ((ViewGroup) player.get().findViewById(android.R.id.content)).getChildAt(0);
    }

    void png(String file) throws Exception {
        // An animation that a frame starts takes its start time from the next frame: the third frame, half a second
        // after the second, shows the animations started by the first settled.
        long now = System.nanoTime();
        screen().render(1280, 720, 1f, now);
        screen().render(1280, 720, 1f, now + 16_000_000L);
        // The third frame is encoded as PNG at quality 100, written to the file and its absolute
        // path printed.
        byte[] png = screen().render(1280, 720, 1f, now + 516_000_000L).encodeToData(org.jetbrains.skia.EncodedImageFormat.PNG, 100, 0).getBytes();
        Files.write(Paths.get(file), png);
        out.println("png " + Paths.get(file).toAbsolutePath());
    }

    @SuppressWarnings("unchecked")
    static MessageCodec<Object> codec(DartExecutor dart, String channel) {
        // A channel with no codec of its own is encoded with StandardMessageCodec.
        MessageCodec<?> codec = dart.codecs.get(channel);
        return (MessageCodec<Object>) (codec != null ? codec : io.flutter.plugin.common.StandardMessageCodec.INSTANCE);
    }

    static String name(String channel) {
        // Names without PREFIX are returned as they are.
        return channel.startsWith(PREFIX) ? channel.substring(PREFIX.length()) : channel;
    }

    /** A JSON value as Dart would send it: integers are 64-bit, and {"Class": ...} builds that pigeon class. */
    static Object value(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonPrimitive()) {
            if (e.getAsJsonPrimitive().isBoolean()) {
                return e.getAsBoolean();
            }
            if (e.getAsJsonPrimitive().isNumber()) {
                String text = e.getAsString();
                // A number whose text has a point or an e is a Double and any other is a Long: 3
                // gives 3L, 1.5 gives 1.5 and 1e3 gives 1000.0.
                return text.contains(".") || text.contains("e") ? (Object) e.getAsDouble() : (Object) e.getAsLong();
            }
            return e.getAsString();
        }
        if (e.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            e.getAsJsonArray().forEach(item -> list.add(value(item)));
            return list;
        }
        // A LinkedHashMap keeps the keys in the file's order.
        Map<Object, Object> map = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
            Class<?> type = pigeonClass(entry.getKey());
            // Only an object with a single key naming a class is built; with more keys every key,
            // class name or not, becomes a map entry.
            if (type != null && e.getAsJsonObject().size() == 1) {
                return build(type, entry.getValue());
            }
            map.put(entry.getKey(), value(entry.getValue()));
        }
        return map;
    }

    static Class<?> pigeonClass(String name) {
        try {
            // Pigeon classes are looked up in the unnamed package, so {"PlaybackType": "DIRECT"}
            // finds unnamed.PlaybackType.
            return Class.forName("unnamed." + name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static Object build(Class<?> type, JsonElement fields) {
        if (type.isEnum()) {
            // An enum is written as the name of its entry, as a JSON string.
            return Enum.valueOf((Class) type, fields.getAsString());
        }
        List<Object> values = (List<Object>) value(fields);
        // The first public, non-synthetic constructor whose parameter count matches the fields is
        // used; a failure there throws rather than trying another constructor.
        for (Constructor<?> constructor : type.getConstructors()) {
            Class<?>[] params = constructor.getParameterTypes();
            if (constructor.isSynthetic() || params.length != values.size()) {
                continue;
            }
            Object[] args = new Object[params.length];
            for (int i = 0; i < params.length; i++) {
                Object v = values.get(i);
                // JSON integers arrive as Long, so they are narrowed to Integer or widened to
                // Double where the parameter asks; other values are passed as they are.
                if (v instanceof Number && (params[i] == double.class || params[i] == Double.class)) {
                    v = ((Number) v).doubleValue();
                } else if (v instanceof Number && (params[i] == int.class || params[i] == Integer.class)) {
                    v = ((Number) v).intValue();
                }
                args[i] = v;
            }
            try {
                return constructor.newInstance(args);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Cannot build " + type.getSimpleName() + " from " + fields, e);
            }
        }
        // No constructor takes as many parameters as the list has fields.
        throw new IllegalArgumentException(type.getSimpleName() + " has no constructor for " + fields);
    }
}
