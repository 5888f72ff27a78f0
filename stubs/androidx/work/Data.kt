// Stand-in for androidx.work's Data: the immutable key-value input of a unit of work.
package androidx.work

class Data(values: Map<String, Any?>) {
    private val values: Map<String, Any?> = values.toMap()

    /** The string stored under [key], or null when there is none. */
    fun getString(key: String): String? = values[key] as? String

    companion object {
        @JvmField
        val EMPTY = Data(emptyMap())
    }
}
