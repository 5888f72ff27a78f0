// The name for Compose runtime's ControlledComposition (the composition a Recomposer records writes in).
package runtime

typealias ScopeRecorder = androidx.compose.runtime.ControlledComposition
