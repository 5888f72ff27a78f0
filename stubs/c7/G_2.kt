// kotlinx.coroutines' DisposableHandle under its R8 name.
package c7

typealias G_2 = kotlinx.coroutines.DisposableHandle
