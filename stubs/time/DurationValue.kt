// Stand-in for kotlin.time.Duration's companion under the name decompiled code uses.
package time

import kotlin.time.Duration

object DurationValue {
    val defaultValue: Duration get() = Duration.ZERO
}
