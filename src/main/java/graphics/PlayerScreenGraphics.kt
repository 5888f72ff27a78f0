/*
 * Moves colours and points around as raw longs. ColorValue and Colors convert between longs and
 * Compose Color. GradientBrush unpacks its start and end points and builds Compose's linear
 * gradient, drawing any null colour as transparent.
 */
@file:Suppress("FunctionName")

package graphics

// Names that the player screen (app.player.ui.PlayerBridge, compiled form) uses for Compose graphics' Color and
// gradient brush. Colours travel as packed colour values (Color.value as a Long).

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

typealias ColorValue = Color

/** Boxes a packed colour value. */
fun ColorValue(packed: Long): Color = Color(packed.toULong())

object Colors {
    /** An ARGB int as a packed colour value. */
    fun fromArgb(argb: Int): Long = Color(argb).value.toLong()
}

/** A linear gradient between two offsets given as packed floats (x in the high 32 bits, y in the low). */
fun GradientBrush(colors: List<Color?>, start: Long, end: Long): Brush =
    Brush.linearGradient(colors.map { it ?: Color.Transparent }, unpackOffset(start), unpackOffset(end))

/**
 * Float.fromBits reinterprets each half rather than converting it: 1f has the bits 0x3F800000, so
 * 0x3F800000 shl 32 unpacks to Offset(1f, 0f).
 */
private fun unpackOffset(packed: Long): Offset =
    Offset(Float.fromBits((packed shr 32).toInt()), Float.fromBits((packed and 0xffffffffL).toInt()))
