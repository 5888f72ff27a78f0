// Stand-in for kotlinx.coroutines' flow NULL symbol under its R8 name: b stands for a null value in a state flow.
package g7

object b_2 {
    val b = Any()
}
