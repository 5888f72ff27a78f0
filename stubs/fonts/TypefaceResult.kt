// Stand-in for Compose ui-text's internal TypefaceResult: only the members this project calls.
package fonts

import androidx.compose.runtime.State

/** A resolved typeface (the value) and whether it may be kept in the request cache. */
interface TypefaceResult : State<Any?> {
    fun isCacheable(): Boolean
}
