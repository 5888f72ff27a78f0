// Stand-in for a Compose material3 indicator node and its state: only the members this project calls.
package material

import androidx.compose.runtime.FloatState

class IndicatorNode(val state: IndicatorState)

/** offset is the indicator's current vertical offset in pixels. */
class IndicatorState(val offset: FloatState)
