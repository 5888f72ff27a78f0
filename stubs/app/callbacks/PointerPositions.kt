// The packed position of a pointer change, for Java callers (Offset is a value class, whose getter Java cannot
// call by name).
@file:JvmName("PointerPositions")

package app.callbacks

import androidx.compose.ui.input.pointer.PointerInputChange

fun positionOf(change: PointerInputChange): Long = change.position.packedValue
