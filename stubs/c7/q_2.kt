// kotlinx.coroutines' CoroutineDispatcher under its R8 name.
package c7

typealias q_2 = kotlinx.coroutines.CoroutineDispatcher
