// Stand-in for kotlin.time.Duration's companion and DurationUnit under the names decompiled code uses.
package time

import kotlin.time.Duration

typealias TimeUnitKind = kotlin.time.DurationUnit

object DurationValue {
    val defaultValue: Duration get() = Duration.ZERO
}
