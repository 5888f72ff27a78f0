// Stand-in for a Compose NestedScrollConnection as the decompiled fling code calls it: postFling hands the
// packed consumed and available velocities to the connection's onPostFling and returns the boxed Velocity.
package app.callbacks

import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.unit.Velocity

open class FlingConnection(val connection: NestedScrollConnection) {
    suspend fun postFling(consumed: Long, available: Long): Any =
        connection.onPostFling(velocity(consumed), velocity(available))

    private fun velocity(packed: Long) =
        Velocity(Float.fromBits((packed ushr 32).toInt()), Float.fromBits(packed.toInt()))
}
