package app.player.video

/** The OxTdlibBridgeApi host API, whose calls TdlibChannelHandler dispatches to the bridge. */
interface BridgeApi

/** The bridge's settings. */
class BridgeSettings
