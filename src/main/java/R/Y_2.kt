// The obfuscated name R.Y_2 is Compose's MutableState.
package R

typealias Y_2<T> = androidx.compose.runtime.MutableState<T>
