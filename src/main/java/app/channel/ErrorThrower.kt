/*
 * throwError returns Nothing, so every call to it ends by throwing.
 */
package app.channel

/** A value that, asked, throws the error it stands for. */
interface ErrorThrower {
    fun throwError(): Nothing
}
