// The name for Compose ui's Placeable.
package layout

typealias PlaceableItem = androidx.compose.ui.layout.Placeable
