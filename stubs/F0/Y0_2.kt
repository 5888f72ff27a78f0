// Stand-in for a library wrapper lambda under its R8 name: it reads through the block it wraps.
package F0

class Y0_2(private val block: () -> Any?, private val unused: Any?) : () -> Any? {
    override fun invoke(): Any? = block()
}
