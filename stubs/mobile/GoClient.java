// Stand-in for the Go Telegram client (a sign-in service, not rebuilt): login moves a state machine that
// reports each step to the AuthEventSink (phone -> code -> two-step password -> ready; a QR login offers a
// link; a bot token logs in as a bot; log out), session bytes go through the SessionStorage, and provider
// bots "deliver" the files of the media folder that armed locators name.
package mobile;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class GoClient {
    private final SessionStorage storage;
    private AuthEventSink authSink;
    private ConnectionSink connectionSink;
    private String stage = "uninitialized";
    private String phone = "";
    private boolean bot;
    private String health = "disconnected";
    private final Set<Long> readyBots = new LinkedHashSet<>();
    private final Map<String, long[]> deliveries = new HashMap<>();
    private final Map<Long, File> messageFiles = new HashMap<>();
    private long nextMessageId = 1;

    GoClient(long apiId, String apiHash, SessionStorage storage) {
        if (apiId <= 0 || apiHash == null || apiHash.isEmpty()) {
            throw new IllegalArgumentException("api id and hash are required");
        }
        this.storage = storage;
    }

    static GoClient of(int refnum) {
        return Go.get(refnum);
    }

    synchronized void configure(AuthEventSink sink) {
        authSink = sink;
        setHealth("connecting");
        byte[] session = storage.load();
        if (session != null && session.length > 0) {
            // Any stored non-empty session counts as signed in, with no check against Telegram.
            bot = new String(session, StandardCharsets.UTF_8).startsWith("bot:");
            report("ready", "", "");
        } else {
            report("wait_phone", "", "");
        }
        setHealth("connected");
    }

    synchronized void ensureConnected(AuthEventSink sink) {
        authSink = sink;
        setHealth("connected");
        report(stage, "", "");
    }

    synchronized void setConnectionSink(ConnectionSink sink) {
        connectionSink = sink;
    }

    synchronized String connectionHealth() {
        return health;
    }

    synchronized void submitPhoneNumber(String value) {
        if (step(value, "wait_phone")) {
            phone = value;
            report("wait_code", "", "");
        }
    }

    synchronized void submitCode(String value) {
        if (step(value, "wait_code")) {
            // Any non-empty code passes here, and a two-step password is always asked next, where
            // Telegram checks the code and asks for a password only on accounts that have one.
            report("wait_password", "", "");
        }
    }

    synchronized void submitTwoFactorPassword(String value) {
        if (step(value, "wait_password")) {
            login("user:" + phone);
        }
    }

    synchronized void requestQrLogin() {
        // The token is a random UUID, not one that Telegram issued, so the link cannot complete a
        // login.
        report("wait_qr", "tg://login?token=" + UUID.randomUUID(), "");
    }

    /**
     * Any non-empty token logs in here, in any stage, where Telegram checks the token first.
     */
    synchronized void submitBotToken(String value) {
        if (step(value, null)) {
            bot = true;
            login("bot:" + value);
        }
    }

    synchronized boolean isBotMode() {
        return bot;
    }

    synchronized void logOut() {
        report("logging_out", "", "");
        storage.store(new byte[0]);
        bot = false;
        report("closed", "", "");
    }

    synchronized void close() {
        setHealth("disconnected");
    }

    synchronized void ensureProviderBotsReady(String botIdsJson) {
        for (String id : botIdsJson.replaceAll("[\\[\\]\"\\s]", "").split(",")) {
            if (!id.isEmpty()) {
                readyBots.add(Long.parseLong(id));
            }
        }
    }

    /** The first ready bot delivers the media folder's file that the locator names, as a new message. */
    synchronized void armDeliveryWaiter(String locator) {
        File file = new File(Go.mediaDir(), locator);
        if (!readyBots.isEmpty() && file.isFile() && !deliveries.containsKey(locator)) {
            long messageId = nextMessageId++;
            messageFiles.put(messageId, file);
            deliveries.put(locator, new long[] {messageId, readyBots.iterator().next()});
        }
    }

    synchronized long deliveryMessageIDForLocator(String locator) {
        long[] delivery = deliveries.get(locator);
        return delivery == null ? 0 : delivery[0];
    }

    synchronized long deliveryProviderBotIDForLocator(String locator) {
        long[] delivery = deliveries.get(locator);
        return delivery == null ? 0 : delivery[1];
    }

    /** Reads the message's file from the given byte, as a download would start there. */
    synchronized void warmDelivery(long messageId, long fromByte, String locator) {
        GoPlaybackSession session = new GoPlaybackSession(file(messageId, locator));
        session.ensureAvailable(Math.min(fromByte, session.size()), 0);
    }

    synchronized int startPlaybackSession(long messageId, long fileSize, String fileName, String locator) {
        requireReady();
        return Go.add(new GoPlaybackSession(file(messageId, fileName != null && !fileName.isEmpty() ? fileName : locator)));
    }

    synchronized String fetchWebAppInitData(String botUsername, String appShortName, String startParam, String platform) {
        requireReady();
        // No hash or user field is added, so a bot cannot verify this string as it can Telegram's
        // signed init data.
        return "query_id=" + UUID.randomUUID() + "&bot=" + encode(botUsername) + "&app=" + encode(appShortName)
                + "&start_param=" + encode(startParam) + "&platform=" + encode(platform)
                + "&auth_date=" + System.currentTimeMillis() / 1000;
    }

    private File file(long messageId, String name) {
        File file = messageFiles.get(messageId);
        if (file == null && name != null) {
            file = new File(Go.mediaDir(), name);
        }
        if (file == null || !file.isFile()) {
            throw new IllegalStateException("no file for message " + messageId);
        }
        return file;
    }

    private void requireReady() {
        if (!stage.equals("ready")) {
            throw new IllegalStateException("not logged in");
        }
    }

    private boolean step(String value, String expected) {
        if (value == null || value.isEmpty()) {
            report(stage, "", "empty value");
            return false;
        }
        if (expected != null && !stage.equals(expected)) {
            report(stage, "", "unexpected step while " + stage);
            return false;
        }
        return true;
    }

    private void login(String session) {
        storage.store(session.getBytes(StandardCharsets.UTF_8));
        report("ready", "", "");
    }

    private void report(String newStage, String status, String error) {
        stage = newStage;
        if (authSink != null) {
            authSink.onAuthStateChanged(newStage, status, phone, error);
        }
    }

    private void setHealth(String value) {
        health = value;
        if (connectionSink != null) {
            connectionSink.onConnectionHealthChanged(value);
        }
    }

    private static String encode(String value) {
        return value == null ? "" : URLEncoder.encode(value, StandardCharsets.UTF_8);
    }
}
