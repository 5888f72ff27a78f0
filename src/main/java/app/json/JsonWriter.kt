/*
 * Appends JSON text into the TextBuffer held in sink. Numbers become decimal text, and raw text
 * and single characters go in unchanged. Strings are quoted and escaped using the JsonEscapes
 * tables. writeChar and writeString write straight into the buffer's char array and move its size
 * themselves, so they must ask for room before touching the array.
 */
package app.json

import escapes.JsonEscapes
import persistent.map.TextBuffer

/**
 * Streaming JSON writer.
 */
public open class JsonWriter {

    /**
     * Typed as Any, but every writing method casts it to TextBuffer.
     */
    @JvmField
    public val sink: Any

    /**
     * True from the TextBuffer constructor until markNotFirst clears it; no method here reads it.
     */
    @JvmField
    public var first: Boolean

    public constructor(sink: TextBuffer) {
        this.sink = sink
        first = true
    }

    public constructor(
        first: Boolean,
        json: String,
    ) {
        this.first = first
        this.sink = json
    }

    public open fun markNotFirst() {
        first = false
    }

    public open fun writeRaw(v: String) {
        (sink as TextBuffer).append(v)
    }

    public open fun writeChar(c: Char) {
        val buffer = sink as TextBuffer
        buffer.ensureCapacity(buffer.size, 1)
        (buffer.array as CharArray)[buffer.size++] = c
    }

    public open fun writeInt(i: Int) {
        (sink as TextBuffer).append(i.toLong().toString())
    }

    public open fun writeLong(l: Long) {
        (sink as TextBuffer).append(l.toString())
    }

    public open fun writeShort(s: Short) {
        (sink as TextBuffer).append(s.toLong().toString())
    }

    public open fun writeByte(b: Byte) {
        (sink as TextBuffer).append(b.toLong().toString())
    }

    public open fun writeString(value: String) {
        val buffer = sink as TextBuffer
        // Reserves room for the value plus both quotes. For a 3-char value at size 10, the opening
        // quote goes at 10 and the chars fill 11 to 13. End is then 14, so the closing quote lands
        // at 14 and size becomes 15.
        buffer.ensureCapacity(buffer.size, value.length + 2)
        val chars = buffer.array as CharArray
        val start = buffer.size + 1
        chars[buffer.size] = '"'
        val length = value.length
        value.toCharArray(chars, start, 0, length)
        val end = length + start
        // Fast path: the whole value is copied first and scanned in place. If no character has a
        // nonzero marker, only the closing quote is left to write.
        for (index in start until end) {
            val c = chars[index]
            val markers = JsonEscapes.escapeMarkers
            if (c.code < markers.size && markers[c.code] != 0.toByte()) {
                // Slow path: rewrite from the first character that needs escaping
                var position = index
                // index - start maps the array slot back to its position in value. Writing
                // restarts at that slot and overwrites the unescaped copy with the escaped form,
                // read from value itself.
                for (charIndex in index - start until value.length) {
                    buffer.ensureCapacity(position, 2)
                    val ch = value[charIndex]
                    val escapeMarkers = JsonEscapes.escapeMarkers
                    if (ch.code < escapeMarkers.size) {
                        val marker = escapeMarkers[ch.code]
                        if (marker != 0.toByte()) {
                            // Marker 1 means a full replacement from escapeStrings. Any other
                            // nonzero marker is written as a backslash followed by the marker byte
                            // as a character.
                            if (marker == 1.toByte()) {
                                val escaped = JsonEscapes.escapeStrings[ch.code]!!
                                buffer.ensureCapacity(position, escaped.length)
                                escaped.toCharArray(buffer.array as CharArray, position, 0, escaped.length)
                                position += escaped.length
                                buffer.size = position
                                continue
                            }
                            val escapedChars = buffer.array as CharArray
                            escapedChars[position] = '\\'
                            escapedChars[position + 1] = marker.toInt().toChar()
                            position += 2
                            buffer.size = position
                            continue
                        }
                    }
                    (buffer.array as CharArray)[position++] = ch
                }
                // The closing quote follows the last written character and size is set past it, so
                // the fast-path ending below is skipped.
                buffer.ensureCapacity(position, 1)
                (buffer.array as CharArray)[position] = '"'
                buffer.size = position + 1
                return
            }
        }
        chars[end] = '"'
        buffer.size = end + 1
    }

    public open fun close() {}

    public open fun flush() {}
}
