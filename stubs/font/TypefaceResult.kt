// Stand-in for Compose ui-text's internal TypefaceResult.Immutable.
package font

import androidx.compose.runtime.State

/** A resolved typeface that never changes, so it need not be tracked for staleness. */
interface TypefaceResult : State<Any>
