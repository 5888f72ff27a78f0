/*
 * Exposes Defaults.instance as an implicitly static constant; reading it initializes Defaults.
 */
package unnamed;

public interface Sentinels {
    Defaults defaults = Defaults.instance;
}
