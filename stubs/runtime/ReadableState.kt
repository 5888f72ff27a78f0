// The name for a Compose runtime State (SwitchLambda kinds 13, 22).
package runtime

typealias ReadableState = androidx.compose.runtime.State<Any?>
