package escapes

/**
 * JSON escapes for the characters below 0x80. escapeMarkers[c] is 0 when c is written as it is,
 * 1 when escapeStrings[c] replaces it, and otherwise the character written after a backslash.
 */
object JsonEscapes {
    val escapeStrings: Array<String?> = arrayOfNulls(128)
    val escapeMarkers: ByteArray = ByteArray(128)

    init {
        for (c in 0 until 0x20) {
            escapeStrings[c] = "\\u" + c.toString(16).padStart(4, '0')
            escapeMarkers[c] = 1
        }
        for ((c, escaped) in listOf('"' to '"', '\\' to '\\', '\t' to 't', '\b' to 'b', '\n' to 'n', '\r' to 'r', '\u000c' to 'f')) {
            escapeStrings[c.code] = "\\" + escaped
            escapeMarkers[c.code] = escaped.code.toByte()
        }
    }
}
