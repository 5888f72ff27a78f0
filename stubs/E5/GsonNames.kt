// The name E5.n_2 stands for Gson's LinkedTreeMap; E5.o_2 is a stand-in for Gson's ObjectConstructor as R8
// renamed it (g() constructs).
package E5

typealias n_2<K, V> = com.google.gson.internal.LinkedTreeMap<K, V>

fun interface o_2<T> {
    fun g(): T
}
