// Stand-in for Compose runtime's Recomposer.Companion (removeRunning) under its R8 name.
package R

object h_2 {
    /** Takes [info] out of the running recomposers. */
    fun b(info: Any) {
        while (true) {
            val current = z0_2.z.value as X.b_2
            if (z0_2.z.compareAndSet(current, current.minus(info))) {
                return
            }
        }
    }
}
