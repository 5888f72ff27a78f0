// Stand-in for firebase-sessions' SessionsActivityLifecycleCallbacks under its R8 name: the lifecycle client (p) and
// whether a foreground event waits for it (o).
package w5

object T_2 {
    @Volatile
    var p: K2.i_2? = null

    @Volatile
    var o: Boolean = false
}
