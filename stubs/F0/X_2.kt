// Compose runtime's MonotonicFrameClock under its R8 name.
package F0

typealias X_2 = androidx.compose.runtime.MonotonicFrameClock
