// Compose runtime's ControlledComposition under its R8 name.
package R

typealias z_2 = androidx.compose.runtime.ControlledComposition
