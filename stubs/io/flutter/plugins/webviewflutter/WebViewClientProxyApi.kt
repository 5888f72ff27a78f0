// Stand-in for webview_flutter_android's WebViewClientProxyApi: only the members this project calls. The calls
// that go to Dart are kept in order, as the Dart method name and its arguments.
package io.flutter.plugins.webviewflutter

import android.webkit.ClientCertRequest
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import java.util.concurrent.CopyOnWriteArrayList

class WebViewClientProxyApi {
    /**
     * Calls are only recorded in this list here, where the plugin sends each one over its Pigeon
     * channel to Dart.
     */
    val sentToDart: MutableList<Pair<String, List<Any?>>> = CopyOnWriteArrayList()

    class WebViewClientImpl(val api: WebViewClientProxyApi) : WebViewClient() {
        companion object {
            /** Asks Dart whether [view] may load [request] (shouldOverrideUrlLoading). */
            @JvmStatic
            fun e(impl: WebViewClientImpl?, view: WebView?, request: WebResourceRequest?) {
                impl!!.api.sentToDart.add("requestLoading" to listOf(impl, view, request))
            }

            /** Hands the client certificate [request] of [view] to Dart. */
            @JvmStatic
            fun s(impl: WebViewClientImpl?, view: WebView?, request: ClientCertRequest?) {
                impl!!.api.sentToDart.add("onReceivedClientCertRequest" to listOf(impl, view, request))
            }
        }
    }
}
