/*
 * When attached, registers a channel named sqlite3_flutter_libs on the engine's messenger and
 * routes its calls to the library loader. When detached, removes that handler.
 */
package app.sqlite;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodChannel;

public class SqlitePlugin implements FlutterPlugin {
    public MethodChannel channel;

    @Override
    public final void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "sqlite3_flutter_libs");
        channel.setMethodCallHandler(new SqliteLoaderHandler());
    }

    @Override
    public final void onDetachedFromEngine(FlutterPluginBinding binding) {
        // The null check lets a detach with no prior attach finish without failing.
        if (channel != null) {
            channel.setMethodCallHandler(null);
            channel = null;
        }
    }
}
