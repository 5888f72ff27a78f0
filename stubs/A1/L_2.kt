// Stand-in for a merged library lambda under its R8 name: kind 17 reads the value of an x.g0_2 state holder.
package A1

class L_2(private val target: Any?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        17 -> (target as x.g0_2).value
        else -> throw IllegalStateException("no reader of kind $kind")
    }
}
