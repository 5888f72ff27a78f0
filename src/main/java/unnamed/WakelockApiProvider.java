/*
 * Exposes the single WakelockPlusApiSetup instance to implementers as the constant api.
 */
package unnamed;

public interface WakelockApiProvider {
    WakelockPlusApiSetup api = WakelockPlusApiSetup.instance;
}
