// Stand-in for Compose foundation's internal PaddingNode (its start and top placement): only the members this project calls.
package offset

import androidx.compose.ui.unit.Dp

/** x is the start padding and y the top padding. */
class PaddingOffsetNode(var x: Dp, var y: Dp, var rtlAware: Boolean)
