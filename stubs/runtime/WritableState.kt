// The name for a Compose runtime MutableState (SwitchLambda kinds 14, 20, 22).
package runtime

typealias WritableState = androidx.compose.runtime.MutableState<Any?>
