// kotlinx.coroutines' CoroutineStart under its R8 name.
package c7

typealias v_2 = kotlinx.coroutines.CoroutineStart
