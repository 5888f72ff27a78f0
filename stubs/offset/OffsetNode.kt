// Stand-in for Compose foundation's internal OffsetNode (Modifier.offset(x, y)): only the members this project calls.
package offset

import androidx.compose.ui.unit.Dp

class OffsetNode(var x: Dp, var y: Dp, var rtlAware: Boolean)
