// Stand-in for Compose foundation's mouse-wheel scroll delta: the wheel offset in pixels and whether to apply it at once.
package app.callbacks

import androidx.compose.ui.geometry.Offset

class ScrollEvent(val delta: Offset, val shouldApplyImmediately: Boolean)
