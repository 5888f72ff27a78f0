// SuspendBlock's name for TdlibBridgeImpl (the bridge's client, its missing-client failure and its result delivery).
package app.player.video

typealias TdlibSession = TdlibBridgeImpl
