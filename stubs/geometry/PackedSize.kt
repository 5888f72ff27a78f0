// The name geometry.PackedSize stands for Compose ui-geometry's Size built from its packed long.
package geometry

typealias PackedSize = androidx.compose.ui.geometry.Size
