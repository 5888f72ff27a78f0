// The reply callback of the fetchWebAppInitData channel call (TdlibChannelHandler's replyCallback) under this name.
package unnamed

typealias InitDataCallback = (Result<Any?>) -> Unit
