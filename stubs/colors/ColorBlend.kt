// Stand-in for androidx.core's ColorUtils (not served here): compositeColors and setAlphaComponent.
package colors

object ColorBlend {
    /** [foreground] drawn over [background] (source-over, ARGB ints). */
    fun composite(foreground: Int, background: Int): Int {
        // Rounded float math; ColorUtils uses truncating integer math, so channels can differ by
        // one.
        val fa = (foreground ushr 24) / 255f
        val ba = (background ushr 24) / 255f
        val a = fa + ba * (1 - fa)
        if (a == 0f) return 0
        fun channel(shift: Int): Int {
            val f = (foreground shr shift) and 0xff
            val b = (background shr shift) and 0xff
            return Math.round((f * fa + b * ba * (1 - fa)) / a)
        }
        return (Math.round(a * 255) shl 24) or (channel(16) shl 16) or (channel(8) shl 8) or channel(0)
    }

    fun withAlpha(color: Int, alpha: Int): Int {
        require(alpha in 0..255) { "alpha must be between 0 and 255." }
        return (color and 0x00ffffff) or (alpha shl 24)
    }
}
