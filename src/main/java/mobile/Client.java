/*
 * Java proxy for an object on the Go side, identified by an integer reference number. A new
 * instance either adopts an existing number or creates an object from an API id, hash and session
 * storage. In both cases the proxy is registered with go.Seq for reference tracking. Each
 * operation looks up the object for that number through GoClient.of and forwards the call.
 * Sign-in, connection health, delivery lookups and playback therefore all act on one object.
 */
package mobile;

public final class Client implements go.Seq.Proxy {
	static {
		// Runs Mobile.touch once when the class loads, before any constructor or method can run.
		Mobile.touch();
	}

	private final int refnum;

	/**
	 * Increments the go.Seq reference count for this number and returns the number, so it can be
	 * handed across again.
	 */
	@Override public final int incRefnum() {
		go.Seq.incGoRef(refnum, this);
		return refnum;
	}

	/**
	 * Wraps an existing reference number instead of creating a new object.
	 */
	public Client(int refnum) { this.refnum = refnum; go.Seq.trackGoRef(refnum, this); }

	public Client(long apiID, String apiHash, SessionStorage storage) {
		this.refnum = __NewClient(apiID, apiHash, storage);
		go.Seq.trackGoRef(refnum, this);
	}

	private static int __NewClient(long apiID, String apiHash, SessionStorage storage) { return Go.add(new GoClient(apiID, apiHash, storage)); }

	@Override
	public boolean equals(Object o) {
		if (o == null || !(o instanceof Client)) {
			return false;
		}
		Client that = (Client) o;

		return true;
	}

	@Override
	public int hashCode() {
		return java.util.Arrays.hashCode(new Object[] {});
	}

	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("Client").append("{");
		return b.append("}").toString();
	}

	public void close() { GoClient.of(refnum).close(); }

	public void configure(AuthEventSink authEventSink) { GoClient.of(refnum).configure(authEventSink); }

	public boolean isBotMode() { return GoClient.of(refnum).isBotMode(); }

	public void ensureConnected(AuthEventSink authEventSink) { GoClient.of(refnum).ensureConnected(authEventSink); }

	public void requestQrLogin() { GoClient.of(refnum).requestQrLogin(); }

	public void submitBotToken(String token) { GoClient.of(refnum).submitBotToken(token); }

	public void submitPhoneNumber(String phoneNumber) { GoClient.of(refnum).submitPhoneNumber(phoneNumber); }

	public void submitCode(String code) { GoClient.of(refnum).submitCode(code); }

	public void setConnectionSink(ConnectionSink sink) { GoClient.of(refnum).setConnectionSink(sink); }

	public String connectionHealth() { return GoClient.of(refnum).connectionHealth(); }

	public void submitTwoFactorPassword(String password) { GoClient.of(refnum).submitTwoFactorPassword(password); }

	public void logOut() { GoClient.of(refnum).logOut(); }

	public void ensureProviderBotsReady(String botIDsJSON) { GoClient.of(refnum).ensureProviderBotsReady(botIDsJSON); }

	public void armDeliveryWaiter(String locator) { GoClient.of(refnum).armDeliveryWaiter(locator); }

	public void warmDelivery(long messageID, long fromByte, String locator) { GoClient.of(refnum).warmDelivery(messageID, fromByte, locator); }

	public long deliveryMessageIDForLocator(String locator) { return GoClient.of(refnum).deliveryMessageIDForLocator(locator); }

	public long deliveryProviderBotIDForLocator(String locator) { return GoClient.of(refnum).deliveryProviderBotIDForLocator(locator); }

	/**
	 * The forwarded call's result goes to the PlaybackSession constructor that takes a reference
	 * number, so the returned session wraps the object registered under that number.
	 */
	public PlaybackSession startPlaybackSession(long messageID, long fileSize, String fileName, String locator) { return new PlaybackSession(GoClient.of(refnum).startPlaybackSession(messageID, fileSize, fileName, locator)); }

	public String fetchWebAppInitData(String botUsername, String appShortName, String startParam, String platform) { return GoClient.of(refnum).fetchWebAppInitData(botUsername, appShortName, startParam, platform); }
}
