/*
 * Holds a 128-bit identifier as two longs. Comparison treats them as one unsigned number, and the
 * text form has 36 characters with dashes at 8, 13, 18 and 23.
 */
package uuid

import java.io.Serializable

class Uuid(
    @JvmField val mostSigBits: Long,
    @JvmField val leastSigBits: Long,
) : Comparable<Uuid>, Serializable {
    /**
     * The comparison is unsigned, so Uuid(-1, 0) sorts after Uuid(1, 0) even though -1 < 1 as a
     * signed long.
     */
    override fun compareTo(other: Uuid): Int = if (mostSigBits != other.mostSigBits) {
        mostSigBits.toULong().compareTo(other.mostSigBits.toULong())
    } else {
        leastSigBits.toULong().compareTo(other.leastSigBits.toULong())
    }

    override fun toString(): String {
        val bytes = ByteArray(36) // 36 = 32 digits + 4 dashes
        // Byte ranges 0-4, 4-6 and 6-8 of mostSigBits fill positions 0-7, 9-12 and 14-17. Ranges
        // 0-2 and 2-8 of leastSigBits fill 19-22 and 24-35, two characters per byte.
        formatBytesInto(mostSigBits, bytes, 0, 0, 4)
        '-'.code.toByte().let { dash ->
            bytes[8] = dash
            formatBytesInto(mostSigBits, bytes, 9, 4, 6)
            bytes[13] = dash
            formatBytesInto(mostSigBits, bytes, 14, 6, 8)
            bytes[18] = dash
            formatBytesInto(leastSigBits, bytes, 19, 0, 2)
            bytes[23] = dash
            formatBytesInto(leastSigBits, bytes, 24, 2, 8)
        }
        return String(bytes, Charsets.UTF_8)
    }

    override fun hashCode(): Int = (mostSigBits xor leastSigBits).hashCode()

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other is Uuid -> mostSigBits == other.mostSigBits && leastSigBits == other.leastSigBits
        else -> false
    }

    companion object {
        @JvmField
        val ZERO = Uuid(0, 0)
    }
}
