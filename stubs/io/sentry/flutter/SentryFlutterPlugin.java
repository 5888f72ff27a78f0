// Stand-in for the sentry_flutter plugin (not served here): the scope call that a merged Sentry lambda makes.
package io.sentry.flutter;

import io.sentry.IScope;

public final class SentryFlutterPlugin {
    public static void d(String name, IScope scope) {
    }
}
