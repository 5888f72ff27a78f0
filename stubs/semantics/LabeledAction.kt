// The name for Compose ui's AccessibilityAction of a click.
package semantics

typealias LabeledAction = androidx.compose.ui.semantics.AccessibilityAction<() -> Boolean>
