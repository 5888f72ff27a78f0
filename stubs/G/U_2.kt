// Stand-in for a merged library lambda under its R8 name: kind 16 unregisters a window-layout listener from the
// tracker's backend when its flow closes.
package G

import java.util.function.Consumer

class U_2(private val first: Any?, private val second: Any?, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            16 -> ((first as v2.b_2).c as w2.a_2).b(second as Consumer<Any?>)
            else -> throw IllegalStateException("no action of kind $kind")
        }
    }
}
