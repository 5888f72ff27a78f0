// Stand-in for an unnamed library's session state that SessionBridge names (not served here).
package app.callbacks;

public interface SessionState {
}
