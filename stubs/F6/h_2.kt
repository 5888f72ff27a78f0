// kotlin.coroutines.CoroutineContext under its R8 name.
package F6

typealias h_2 = kotlin.coroutines.CoroutineContext
