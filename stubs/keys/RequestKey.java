// Stand-in for an unnamed library's request key that SessionBridge names (not served here).
package keys;

public interface RequestKey {
}
