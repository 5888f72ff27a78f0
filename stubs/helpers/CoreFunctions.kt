// Stand-in for the stdlib helpers decompiled suspend lambdas call: ResultKt.throwOnFailure and DurationKt.toDuration.
package helpers

import lambdas.ResumeFailure
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * toDuration here returns whole milliseconds, not the stdlib's Duration value.
 */
object CoreFunctions {
    /** Rethrows the exception of a failed resume; any other value passes. */
    fun throwOnFailure(result: Any?) {
        if (result is ResumeFailure) {
            throw result.exception
        }
    }

    /** [value] [unit]s as a whole number of milliseconds, the form concurrency.CoroutineFunctions.delayFor takes. */
    fun toDuration(value: Int, unit: DurationUnit): Long = value.toDuration(unit).inWholeMilliseconds
}
