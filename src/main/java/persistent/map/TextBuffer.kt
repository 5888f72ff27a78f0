package persistent.map

/**
 * Growable character buffer that JsonWriter writes into: array holds the text, size how much
 * of it is used.
 */
class TextBuffer {
    @JvmField
    var array: CharArray = CharArray(128)

    @JvmField
    var size: Int = 0

    /**
     * Makes room for additional characters after oldSize (at least doubling when it grows) and
     * returns oldSize.
     */
    fun ensureCapacity(oldSize: Int, additional: Int): Int {
        val needed = oldSize + additional
        if (array.size <= needed) {
            array = array.copyOf(maxOf(needed, oldSize * 2))
        }
        return oldSize
    }

    fun append(text: String) {
        ensureCapacity(size, text.length)
        text.toCharArray(array, size, 0, text.length)
        size += text.length
    }
}
