// Stand-in for Compose foundation's internal OffsetPxNode (Modifier.offset { ... }): only the members this project calls.
package offset

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

class OffsetProviderNode(var offsetProvider: Density.() -> IntOffset, var rtlAware: Boolean)
