// The name for Compose ui-unit's IntOffset.
package units

typealias IntPair = androidx.compose.ui.unit.IntOffset
