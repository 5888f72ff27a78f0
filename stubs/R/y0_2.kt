// The block a recomposer runs with its frame clock (Recomposer.recompositionRunner's parameter) under its R8 name.
package R

typealias y0_2 = suspend (kotlinx.coroutines.CoroutineScope, androidx.compose.runtime.MonotonicFrameClock) -> Unit
