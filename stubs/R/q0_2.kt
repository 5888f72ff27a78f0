// Compose runtime's ProduceStateScope under its R8 name.
package R

typealias q0_2 = androidx.compose.runtime.ProduceStateScope<Any?>
