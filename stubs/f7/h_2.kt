// kotlinx.coroutines' FlowCollector under its R8 name.
package f7

typealias h_2 = kotlinx.coroutines.flow.FlowCollector<Any?>
