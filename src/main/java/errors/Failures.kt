/*
 * Throws IllegalArgumentException with the given message; declared Nothing, so it never returns.
 */
package errors

// The name for Kotlin's throwIllegalArgumentException helper.

object Failures {
    fun illegalArgument(message: String): Nothing = throw IllegalArgumentException(message)
}
