package state

// The type of PlayerBridge.cachedManager: a cached icon (ImageVector).

typealias SharedManager = androidx.compose.ui.graphics.vector.ImageVector
