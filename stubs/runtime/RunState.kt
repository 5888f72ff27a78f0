// The name for Compose runtime's Recomposer.State.
package runtime

typealias RunState = androidx.compose.runtime.Recomposer.State
