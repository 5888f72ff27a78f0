// Own helpers for the invented names graphics.SolidColor / ComposeColor / FontSize of the player icon code:
// Compose's SolidColor brush and Color given as packed longs.
package graphics

import androidx.compose.ui.graphics.Color

/** A solid fill; [color] is a packed Compose Color value. */
class SolidColor(color: Long) {
    /**
     * color is read as an already packed Color value, taken bit for bit as unsigned, not as ARGB;
     * pass ComposeColor.fromLong's result rather than a raw 0xFF000000.
     */
    @JvmField
    val brush = androidx.compose.ui.graphics.SolidColor(Color(color.toULong()))
}

/**
 * Only the low 32 bits of argb are read as sRGB, and the packed value shifts them into the high
 * half, so 0xFF000000 comes back as 0xFF000000 shl 32.
 */
object ComposeColor {
    /** The packed Compose Color value of an ARGB long, as Color(0xFF000000) gives it. */
    @JvmStatic
    fun fromLong(argb: Long): Long = Color(argb).value.toLong()
}

/**
 * White packed the same way fromLong packs, so it can go straight into SolidColor.
 */
object FontSize {
    /** The tint of the close icon, packed: white over the player (a guess). */
    @JvmField
    val contentColor: Long = Color.White.value.toLong()
}
