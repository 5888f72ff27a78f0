// Stand-in for webview_flutter_android's ResultCompat (a Result that Java can read): only the members this project calls.
package io.flutter.plugins.webviewflutter

class ResultCompat(private val result: Result<Any?>) {
    val isFailure: Boolean get() = result.isFailure

    fun getOrNull(): Any? = result.getOrNull()

    fun exceptionOrNull(): Throwable? = result.exceptionOrNull()
}
