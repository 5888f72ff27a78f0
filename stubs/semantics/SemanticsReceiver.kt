// The name for Compose ui's SemanticsPropertyReceiver.
package semantics

typealias SemanticsReceiver = androidx.compose.ui.semantics.SemanticsPropertyReceiver
