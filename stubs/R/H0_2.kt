// Stand-in for an unidentified Compose runtime interface as R8 renamed it: one boolean query a().
package R

fun interface H0_2 {
    fun a(): Boolean
}
