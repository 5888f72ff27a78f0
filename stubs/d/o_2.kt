// Stand-in, under the R8 name the player activity uses, for androidx.activity's enableEdgeToEdge (not served
// here): the window draws behind the system bars.
package d

import androidx.activity.ComponentActivity

object o_2 {
    @JvmStatic
    fun a(activity: ComponentActivity) = activity.window.setDecorFitsSystemWindows(false)
}
