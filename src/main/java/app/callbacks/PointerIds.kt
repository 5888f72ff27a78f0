@file:JvmName("PointerIds")

package app.callbacks

import androidx.compose.ui.input.pointer.PointerInputChange

/** The packed id of [change], for Java callers (PointerId is a value class). */
fun idOf(change: PointerInputChange): Long = change.id.value
