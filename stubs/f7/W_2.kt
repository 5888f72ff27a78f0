// kotlinx.coroutines' MutableStateFlow under its R8 name.
package f7

typealias W_2 = kotlinx.coroutines.flow.MutableStateFlow<Any?>
