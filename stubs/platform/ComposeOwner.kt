// Stand-in for the Compose UI holder a collected setting is written to (for instance a motion duration scale).
package platform

open class ComposeOwner {
    /** The last value written. */
    @Volatile
    var value: Any? = null
        private set

    fun update(newValue: Any?) {
        value = newValue
    }
}
