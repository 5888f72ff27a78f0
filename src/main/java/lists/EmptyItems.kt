package lists

// The name for Kotlin's empty list.

object EmptyItems {
    @JvmField val instance: List<Nothing> = emptyList()
}
