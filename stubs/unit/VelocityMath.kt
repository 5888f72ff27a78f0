// Stand-in for the static form of Compose ui-unit's Velocity operators.
package unit

import androidx.compose.ui.unit.Velocity

object VelocityMath {
    fun times(velocity: Velocity, operand: Float): Velocity = velocity * operand
}
