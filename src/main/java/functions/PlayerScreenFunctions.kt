/*
 * Aliases for untyped Kotlin function types with zero, one and two arguments.
 */
package functions

// Names that the player screen (app.player.ui.PlayerBridge, compiled form) uses for Kotlin's function types.

typealias Callback0 = () -> Unit

typealias Callback1 = (Any?) -> Any?

typealias Callback2 = (Any?, Any?) -> Any?
