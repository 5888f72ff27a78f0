// The name for a Compose runtime MutableState.
package runtime

typealias MutableValue = androidx.compose.runtime.MutableState<Any?>
