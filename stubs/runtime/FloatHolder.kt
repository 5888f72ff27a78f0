// The name for a Compose runtime MutableFloatState.
package runtime

typealias FloatHolder = androidx.compose.runtime.MutableFloatState
