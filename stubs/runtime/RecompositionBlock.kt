// The block a recomposer runs with its frame clock (Recomposer.recompositionRunner's parameter).
package runtime

typealias RecompositionBlock = suspend (kotlinx.coroutines.CoroutineScope, androidx.compose.runtime.MonotonicFrameClock) -> Unit
