// kotlinx.coroutines' CoroutineScope under its R8 name.
package c7

typealias u_2 = kotlinx.coroutines.CoroutineScope
