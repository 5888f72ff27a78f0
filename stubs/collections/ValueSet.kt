// The name for androidx.collection's MutableScatterSet (the Recomposer's modified-values set).
package collections

typealias ValueSet = androidx.collection.MutableScatterSet<Any?>
