// Stand-in for androidx.activity's enableEdgeToEdge (not served here), under the name Java callers see
// (EdgeToEdge.enable): the window draws behind the system bars.
package androidx.activity

object EdgeToEdge {
    /**
     * This stub only stops the window fitting the system bars. The library's enableEdgeToEdge also
     * makes the bars transparent and sets their icon contrast.
     */
    @JvmStatic
    fun enable(activity: ComponentActivity) = activity.window.setDecorFitsSystemWindows(false)
}
