/*
 * Proxy for a playback session identified by a reference number that is tracked with go.Seq. Most
 * queries and actions are forwarded to the object that GoPlaybackSession.of returns for that
 * number. availableFrom, availableUpTo and the no-argument constructor instead call native methods
 * directly.
 */
package mobile;

public final class PlaybackSession implements go.Seq.Proxy {
	static {
		Mobile.touch();
	}

	private final int refnum;

	@Override public final int incRefnum() {
		go.Seq.incGoRef(refnum, this);
		return refnum;
	}

	/**
	 * Adopts an existing reference number, as Client.startPlaybackSession does with its forwarded
	 * result.
	 */
	public PlaybackSession(int refnum) { this.refnum = refnum; go.Seq.trackGoRef(refnum, this); }

	private static native int __New();

	public PlaybackSession() {
		this.refnum = __New();
		go.Seq.trackGoRef(refnum, this);
	}

	@Override
	public boolean equals(Object o) {
		if (o == null || !(o instanceof PlaybackSession)) {
			return false;
		}
		PlaybackSession that = (PlaybackSession) o;

		return true;
	}

	@Override
	public int hashCode() {
		return java.util.Arrays.hashCode(new Object[] {});
	}

	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("PlaybackSession").append("{");
		return b.append("}").toString();
	}

	public void ensureAvailable(long offset, long length) { GoPlaybackSession.of(refnum).ensureAvailable(offset, length); }

	public String localPath() { return GoPlaybackSession.of(refnum).localPath(); }

	public String mimeType() { return GoPlaybackSession.of(refnum).mimeType(); }

	public long size() { return GoPlaybackSession.of(refnum).size(); }

	/**
	 * availableFrom and availableUpTo return long values through native calls rather than through
	 * the lookup used by the other methods.
	 */
	public native long availableFrom();

	public native long availableUpTo();

	public boolean isComplete() { return GoPlaybackSession.of(refnum).isComplete(); }

	public void cancelCurrentRead() { GoPlaybackSession.of(refnum).cancelCurrentRead(); }

	public void close() { GoPlaybackSession.of(refnum).close(); }
}
