/*
 * Decodes protobuf wire format by moving one cursor, pos, through the array up to limit. A caller
 * reads a tag, then reads the matching value or calls skipField with the tag's wire type.
 * readMessage hands back a reader that shares the same array over a narrower range.
 */
package app.proto

import java.io.IOException

/** Reads protobuf wire format from a byte range: tags, varints, length-delimited fields. */
class ProtoReader(private val bytes: ByteArray, private var pos: Int = 0, private val limit: Int = bytes.size) {
    /** The next tag, or 0 at the end of the range. */
    @Throws(IOException::class)
    fun readTag(): Int = if (pos >= limit) 0 else readVarint().toInt()

    @Throws(IOException::class)
    fun readVarint(): Long {
        var result = 0L
        var shift = 0
        // The loop allows at most ten bytes before the malformed error.
        while (shift < 64) {
            if (pos >= limit) throw IOException("Truncated varint")
            val b = bytes[pos++].toInt()
            result = result or ((b and 0x7f).toLong() shl shift)
            if (b and 0x80 == 0) return result
            shift += 7
        }
        throw IOException("Malformed varint")
    }

    @Throws(IOException::class)
    fun readBytes(): ByteArray {
        val length = readVarint().toInt()
        // Comparing with limit - pos keeps pos + length from overflowing. A length that toInt
        // turns negative is rejected too.
        if (length < 0 || length > limit - pos) throw IOException("Truncated field")
        val out = bytes.copyOfRange(pos, pos + length)
        pos += length
        return out
    }

    @Throws(IOException::class)
    fun readString(): String = String(readBytes(), Charsets.UTF_8)

    /** A reader over the next length-delimited field; this reader moves past it. */
    @Throws(IOException::class)
    fun readMessage(): ProtoReader {
        val length = readVarint().toInt()
        if (length < 0 || length > limit - pos) throw IOException("Truncated message")
        val nested = ProtoReader(bytes, pos, pos + length)
        pos += length
        return nested
    }

    @Throws(IOException::class)
    fun skipField(wireType: Int) {
        when (wireType) {
            0 -> readVarint()
            // Wire types 1 and 5 have fixed widths of 8 and 4 bytes. Any other value, including
            // groups, throws.
            1 -> skip(8)
            2 -> skip(readVarint().toInt())
            5 -> skip(4)
            else -> throw IOException("Unsupported wire type $wireType")
        }
    }

    private fun skip(count: Int) {
        if (count < 0 || count > limit - pos) throw IOException("Truncated field")
        pos += count
    }

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun checkWireType(field: Int, expected: Int, actual: Int) {
            if (expected != actual) throw IOException("Field $field has wire type $actual, expected $expected")
        }
    }
}
