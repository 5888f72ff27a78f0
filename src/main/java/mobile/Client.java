package mobile;

public final class Client implements go.Seq.Proxy {
	static {
		Mobile.touch();
	}

	private final int refnum;

	/**
	 * Each call adds a Go-side reference before the refnum is handed across.
	 */
	@Override public final int incRefnum() {
		go.Seq.incGoRef(refnum, this);
		return refnum;
	}

	/**
	 * Wraps an existing Go object by refnum; trackGoRef ties its lifetime to this proxy.
	 */
	public Client(int refnum) { this.refnum = refnum; go.Seq.trackGoRef(refnum, this); }

	/**
	 * Creates the Go object, giving it storage so session bytes can be loaded and saved.
	 */
	public Client(long apiID, String apiHash, SessionStorage storage) {
		this.refnum = __NewClient(apiID, apiHash, storage);
		go.Seq.trackGoRef(refnum, this);
	}

	private static native int __NewClient(long apiID, String apiHash, SessionStorage storage);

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

	public native void close();

	public native void configure(AuthEventSink authEventSink);

	public native boolean isBotMode();

	public native void ensureConnected(AuthEventSink authEventSink);

	public native void requestQrLogin();

	public native void submitBotToken(String token);

	public native void submitPhoneNumber(String phoneNumber);

	public native void submitCode(String code);

	public native void setConnectionSink(ConnectionSink sink);

	public native String connectionHealth();

	public native void submitTwoFactorPassword(String password);

	public native void logOut();

	/**
	 * All bot IDs are passed together as one JSON string.
	 */
	public native void ensureProviderBotsReady(String botIDsJSON);

	public native void armDeliveryWaiter(String locator);

	public native void warmDelivery(long messageID, long fromByte, String locator);

	public native long deliveryMessageIDForLocator(String locator);

	public native long deliveryProviderBotIDForLocator(String locator);

	public native PlaybackSession startPlaybackSession(long messageID, long fileSize, String fileName, String locator);

	public native String fetchWebAppInitData(String botUsername, String appShortName, String startParam, String platform);
}
