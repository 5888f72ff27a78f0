/*
 * Answers every call on its channel by loading the native sqlite3 library and reporting success
 * with no value.
 */
package app.sqlite;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public final class SqliteLoaderHandler implements MethodChannel.MethodCallHandler {
    @Override
    public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
        try {
            System.loadLibrary("sqlite3");
            result.success(null);
        } catch (Throwable throwable) {
            // Errors as well as exceptions are caught and sent back, with the throwable's text as
            // the error code.
            result.error(throwable.toString(), null, null);
        }
    }
}
