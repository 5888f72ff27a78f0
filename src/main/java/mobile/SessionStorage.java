/*
 * Storage for session bytes: load reads them and store writes them.
 */
package mobile;

public interface SessionStorage {
	byte[] load();

	void store(byte[] data);
}
