// Stand-in for the end of a scroll drag in Compose foundation: the release velocity and whether the axis is reversed.
package app.callbacks

import androidx.compose.ui.unit.Velocity

class FlingRequest(val velocity: Velocity, val reverseDirection: Boolean)
