/*
 * Callback that receives connection health status text when it changes.
 */
package mobile;

public interface ConnectionSink {
	void onConnectionHealthChanged(String status);
}
