/*
 * Proxy for a server whose construction and operations are all native calls. Creating one obtains
 * a new reference number and registers it with go.Seq. Playback sessions are registered and
 * unregistered under long ids, and urlFor returns the URL string for an id.
 */
package mobile;

public final class HttpBridgeServer implements go.Seq.Proxy {
	static {
		Mobile.touch();
	}

	private final int refnum;

	@Override public final int incRefnum() {
		go.Seq.incGoRef(refnum, this);
		return refnum;
	}

	public HttpBridgeServer(int refnum) { this.refnum = refnum; go.Seq.trackGoRef(refnum, this); }

	/**
	 * Creates a new native object rather than adopting an existing reference number.
	 */
	public HttpBridgeServer() {
		this.refnum = __NewHttpBridgeServer();
		go.Seq.trackGoRef(refnum, this);
	}

	private static native int __NewHttpBridgeServer();

	@Override
	public boolean equals(Object o) {
		if (o == null || !(o instanceof HttpBridgeServer)) {
			return false;
		}
		HttpBridgeServer that = (HttpBridgeServer) o;

		return true;
	}

	@Override
	public int hashCode() {
		return java.util.Arrays.hashCode(new Object[] {});
	}

	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("HttpBridgeServer").append("{");
		return b.append("}").toString();
	}

	public native long ensureStarted();

	public native String urlFor(long id);

	public native void register(long id, PlaybackSession session);

	public native void unregister(long id);

	public native void close();
}
