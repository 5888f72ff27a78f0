// Stand-in for webview_flutter_android's WebChromeClientProxyApi: only the members this project calls.
package io.flutter.plugins.webviewflutter

import android.util.Log
import android.webkit.JsPromptResult
import android.webkit.WebChromeClient

class WebChromeClientProxyApi {
    class WebChromeClientImpl(val api: WebChromeClientProxyApi) : WebChromeClient() {
        companion object {
            /** Answers a JS prompt with Dart's reply: its text confirms, null cancels, a failure is logged. */
            @JvmStatic
            fun handlePromptResult(impl: WebChromeClientImpl, result: JsPromptResult, reply: ResultCompat) {
                if (reply.isFailure) {
                    Log.e("WebChromeClientImpl", "onJsPrompt reply failed", reply.exceptionOrNull())
                    return
                }
                val text = reply.getOrNull() as String?
                if (text != null) result.confirm(text) else result.cancel()
            }
        }
    }
}
