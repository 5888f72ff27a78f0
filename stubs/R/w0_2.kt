// Compose runtime's Recomposer.State under its R8 name.
package R

typealias w0_2 = androidx.compose.runtime.Recomposer.State
