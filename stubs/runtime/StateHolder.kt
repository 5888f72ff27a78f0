// The name for a Compose runtime MutableState<Boolean>.
package runtime

typealias StateHolder = androidx.compose.runtime.MutableState<Boolean>
