// Stand-in for an unnamed library's sink registry that SessionBridge names (not served here).
package sinks;

public interface SinkRegistry {
}
