/*
 * String helpers for the player screen: one-decimal float text, lenient template formatting,
 * prefix-and-int concatenation and an IllegalStateException factory.
 */
package text

// Names that PlayerBridge's library helpers use for string formatting.

import com.google.common.base.Strings

object Formats {
    /** A float with one decimal, as Compose's geometry toString prints it. */
    fun formatFloat(value: Float): String {
        // NaN and infinities keep their own text, since Math.round would turn NaN into 0 and
        // infinity into Int.MAX_VALUE.
        if (value.isNaN() || value.isInfinite()) return value.toString()
        // Rounds half up at one decimal: 2.46 gives round(24.6) = 25, then 25 / 10 = 2.5.
        val rounded = Math.round(value * 10f) / 10f
        return rounded.toString()
    }

    /** Guava's Strings.lenientFormat. */
    fun formatMessage(template: String, vararg args: Any?): String = Strings.lenientFormat(template, *args)
}

object StringConcat {
    fun concat(value: Int, prefix: String): String = prefix + value

    fun failure(message: String): IllegalStateException = IllegalStateException(message)
}
