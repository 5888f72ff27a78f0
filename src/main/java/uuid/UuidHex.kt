/*
 * Writes chosen bytes of a Long as lowercase ASCII hex into a byte array.
 */
package uuid

/**
 * Writes bytes startIndex until endIndex of value (byte 0 is the most significant) into dest as
 * two lowercase hex digits each, starting at destOffset.
 */
internal fun formatBytesInto(value: Long, dest: ByteArray, destOffset: Int, startIndex: Int, endIndex: Int) {
    val digits = "0123456789abcdef"
    var position = destOffset
    for (byteIndex in startIndex until endIndex) {
        // Byte i sits (7 - i) * 8 bits up. For example, 0x0102030405060708 with i = 1 shifts by
        // 48, giving 0x02, which is written as '0' then '2'.
        val byte = ((value ushr ((7 - byteIndex) * 8)) and 0xFF).toInt()
        // Each byte fills two slots, so dest needs 2 * (endIndex - startIndex) bytes from
        // destOffset.
        dest[position++] = digits[byte shr 4].code.toByte()
        dest[position++] = digits[byte and 0xF].code.toByte()
    }
}
