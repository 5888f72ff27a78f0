// Stand-in, under its R8 name, for the merged static helper whose d is Compose foundation's
// waitForUpOrCancellation (WaitForUpContinuation spills its pointer scope and pass).
package C2

import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange

object w_2 {
    @JvmStatic
    suspend fun AwaitPointerEventScope.d(pass: PointerEventPass?): PointerInputChange? =
        waitForUpOrCancellation(pass ?: PointerEventPass.Main)
}
