/*
 * Tests the login flow over the tdlib bridge channels by sending calls through the Dart helper and
 * reading back both the replies and the messages Kotlin pushes to Dart, recorded in dart.received.
 * phase reads the current phase with a currentAuthState call, and configure must come first in
 * each test, since it starts the client and waits for it to ask for a phone number. lastEvent and
 * events read the pushed onAuthStateChanged and onBridgeStateChanged messages, so a test can check
 * both what a call returns and what Dart was told along the way.
 */
package app.zenrenix;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.AuthPhase;
import unnamed.AuthSnapshot;
import unnamed.BridgeState;

/** Telegram login through the bridge channels, against the Go library's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TdlibLoginTest {
    /**
     * Prefix of the bridge's channel names; a method name is appended.
     */
    static final String API = "tdlib_bridge.OxTdlibBridgeApi.";
    final Dart dart = new Dart();

    AuthPhase phase() {
        // The reply's first element is the AuthSnapshot; only its phase is returned.
        return ((AuthSnapshot) dart.call(API + "currentAuthState", null).get(0)).getPhase();
    }

    void configure() {
        // A one-element list holding null is the success reply of a void call.
        assertEquals(singletonList(null), dart.call(API + "configure", asList(12345L, "hash")));
        Dart.until(() -> phase() == AuthPhase.WAITING_FOR_PHONE_NUMBER);
    }

    List<Object> lastEvent() {
        // Scanned from the end, so the newest auth message wins; null when none has come yet.
        for (int i = dart.received.size() - 1; i >= 0; i--) {
            if (((String) dart.received.get(i)[0]).endsWith("onAuthStateChanged")) {
                return (List<Object>) dart.received.get(i)[1];
            }
        }
        return null;
    }

    /** What Dart got on an events channel, in order: the bridge states, or the phases of the auth snapshots. */
    List<Object> events(String name) {
        List<Object> values = new ArrayList<>();
        for (Object[] event : dart.received) {
            if (((String) event[0]).endsWith(name)) {
                Object value = ((List<Object>) event[1]).get(0);
                // Snapshots are turned into their phases so the lists can be compared with
                // AuthPhase values directly.
                values.add(value instanceof AuthSnapshot ? ((AuthSnapshot) value).getPhase() : value);
            }
        }
        return values;
    }

    @Test
    public void configureStartsLoginAndPushesEveryChangeToDart() {
        configure();
        Dart.until(() -> events("onAuthStateChanged").contains(AuthPhase.WAITING_FOR_PHONE_NUMBER));
        assertEquals(AuthPhase.WAITING_FOR_PHONE_NUMBER, ((AuthSnapshot) lastEvent().get(0)).getPhase());
        Dart.until(() -> dart.call(API + "connectionHealth", null).get(0) == BridgeState.CONNECTED);
        assertEquals(singletonList(BridgeState.CONNECTED), dart.call(API + "connectionHealth", null));
        Dart.until(() -> events("onBridgeStateChanged").contains(BridgeState.CONNECTED));
        // The bridge is expected to report CONNECTING before CONNECTED, and nothing else.
        assertEquals(asList(BridgeState.CONNECTING, BridgeState.CONNECTED), events("onBridgeStateChanged"));
    }

    @Test
    public void eachStepTakesItsOwnValueUntilReady() {
        configure();
        dart.call(API + "submitPhoneNumber", singletonList("+15550100"));
        Dart.until(() -> phase() == AuthPhase.WAITING_FOR_CODE);
        // An empty code is refused with a FAILED snapshot carrying "empty value", and a valid code
        // sent afterwards still moves the login on to the password step.
        dart.call(API + "submitCode", singletonList(""));
        Dart.until(() -> events("onAuthStateChanged").contains(AuthPhase.FAILED));
        assertEquals("empty value", ((AuthSnapshot) lastEvent().get(0)).getMessage());
        dart.call(API + "submitCode", singletonList("12345"));
        Dart.until(() -> phase() == AuthPhase.WAITING_FOR_PASSWORD);
        dart.call(API + "submitTwoFactorPassword", singletonList("secret"));
        Dart.until(() -> phase() == AuthPhase.READY);
        assertEquals(AuthPhase.READY, phase());
        // A login by phone, code and password does not count as a bot session.
        assertEquals(singletonList(false), dart.call(API + "isNativeSessionBot", null));
    }

    @Test
    public void botTokenLogsInAsABotAndQrLoginOffersALink() {
        configure();
        dart.call(API + "requestQrLogin", null);
        Dart.until(() -> phase() == AuthPhase.WAITING_FOR_QR_CONFIRMATION);
        AuthSnapshot snapshot = (AuthSnapshot) dart.call(API + "currentAuthState", null).get(0);
        assertTrue(snapshot.getQrLink().startsWith("tg://login?token="));
        dart.call(API + "submitBotToken", singletonList("123:abc"));
        Dart.until(() -> phase() == AuthPhase.READY);
        // Logging in with a bot token makes the session a bot.
        assertEquals(singletonList(true), dart.call(API + "isNativeSessionBot", null));
    }

    @Test
    public void logOutClosesTheSessionAndReconnectNeedsAClient() {
        List<Object> notConfigured = dart.call(API + "reconnect", null);
        // Before configure, reconnect answers a three-element error reply (code, message and
        // details) instead of the one-element success list.
        assertEquals(3, notConfigured.size());
        configure();
        dart.call(API + "submitBotToken", singletonList("123:abc"));
        Dart.until(() -> phase() == AuthPhase.READY);
        assertEquals(singletonList(null), dart.call(API + "reconnect", null));
        assertEquals(singletonList(null), dart.call(API + "logOut", null));
        Dart.until(() -> phase() == AuthPhase.CLOSED);
        assertEquals(AuthPhase.CLOSED, phase());
        Dart.until(() -> events("onAuthStateChanged").contains(AuthPhase.CLOSED));
        List<Object> phases = events("onAuthStateChanged");
        // Only the last three phases are compared, because earlier ones depend on the login steps
        // taken before.
        assertEquals(asList(AuthPhase.READY, AuthPhase.LOGGING_OUT, AuthPhase.CLOSED), phases.subList(phases.size() - 3, phases.size()));
    }
}
