// The name for androidx.collection's MutableScatterMap (the font cache's permanent map).
package collections

typealias ResultMap = androidx.collection.MutableScatterMap<Any, Any>
