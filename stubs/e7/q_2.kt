// kotlinx.coroutines' ProducerScope under its R8 name.
package e7

typealias q_2 = kotlinx.coroutines.channels.ProducerScope<Any?>
