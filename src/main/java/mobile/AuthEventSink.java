/*
 * Callback that receives the authentication stage, status, phone hint and error text as strings.
 */
package mobile;

public interface AuthEventSink {
	void onAuthStateChanged(String stage, String status, String phoneHint, String error);
}
