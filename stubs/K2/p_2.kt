// Stand-in for the R8 holder of androidx.work's WorkSpec companion: y is read only to initialise the class
// whose calculateNextRunTime (C2.w_2.j) follows.
package K2

class p_2 private constructor() {
    companion object {
        @JvmField
        val y = p_2()
    }
}
