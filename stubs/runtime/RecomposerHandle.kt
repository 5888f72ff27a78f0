// The name for Compose runtime's Recomposer.
package runtime

typealias RecomposerHandle = androidx.compose.runtime.Recomposer
