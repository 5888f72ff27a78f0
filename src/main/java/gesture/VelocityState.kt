/*
 * Feeds pointer positions into Compose's VelocityTracker and also keeps the most recent twenty x
 * and y values in two circular buffers. The tracker is reset whenever the x buffer holds no sample
 * yet, which with these methods happens only on the first call. After that, every position is
 * written to both buffers and the velocity tracker.
 */
package gesture

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.util.VelocityTracker

/** Velocity tracking state: per-axis sample buffers over Compose's VelocityTracker. */
class VelocityState {
    val tracker = Tracker()

    class Axis {
        val samples: Array<Any?> = arrayOfNulls(20)
        var index: Int = 0
    }

    class Tracker {
        val xTracker = Axis()
        val yTracker = Axis()
        var lastMoveEventTimeStamp: Long = 0L
        val velocityTracker = VelocityTracker()

        fun addPosition(timeMillis: Long, position: Offset) {
            if (xTracker.samples.all { it == null }) velocityTracker.resetTracking()
            xTracker.samples[xTracker.index] = position.x
            // The index wraps to 0 after slot 19, so the twenty-first sample overwrites the first.
            xTracker.index = (xTracker.index + 1) % xTracker.samples.size
            yTracker.samples[yTracker.index] = position.y
            yTracker.index = (yTracker.index + 1) % yTracker.samples.size
            velocityTracker.addPosition(timeMillis, position)
        }
    }
}
