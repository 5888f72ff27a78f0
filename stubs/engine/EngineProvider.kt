// Stand-in for the audio_service plugin's engine provider (the plugin is not served here): the app's one
// Flutter engine, made once and kept in the engine cache under "audio_service_engine".
package engine

import android.content.Context
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache

object EngineProvider {
    private const val ENGINE_ID = "audio_service_engine"

    @JvmStatic
    fun provide(context: Context): FlutterEngine {
        val cache = FlutterEngineCache.getInstance()
        // Unlike audio_service, no Dart entrypoint runs in the new engine.
        return cache.get(ENGINE_ID) ?: FlutterEngine(context.applicationContext).also { cache.put(ENGINE_ID, it) }
    }
}
