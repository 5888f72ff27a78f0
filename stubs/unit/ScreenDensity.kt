// The name for Compose ui-unit's Density.
package unit

typealias ScreenDensity = androidx.compose.ui.unit.Density
