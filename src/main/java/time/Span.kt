/*
 * Aliases Duration as Span and boxes a Duration as Any.
 */
@file:Suppress("FunctionName")

package time

// Names for kotlin.time: a Duration (boxed where it travels as Any).

import kotlin.time.Duration

typealias Span = Duration

fun Span(duration: Duration): Any = duration
