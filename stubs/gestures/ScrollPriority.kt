// The name for Compose foundation's MutatePriority.
package gestures

typealias ScrollPriority = androidx.compose.foundation.MutatePriority
