// The names font.FontResolver/FontResult/FontStyle stand for Compose ui-text's FontFamily.Resolver, its State<Any>
// result and FontWeight; font.TypefaceResult is a stand-in for ui-text's internal TypefaceResult.Immutable.
package font

import androidx.compose.runtime.State

typealias FontResolver = androidx.compose.ui.text.font.FontFamily.Resolver

typealias FontResult = State<Any>

/** The font weight; the decompiled lambda names its local "style". */
typealias FontStyle = androidx.compose.ui.text.font.FontWeight

/** A resolved typeface that never changes, so it need not be tracked for staleness. */
interface TypefaceResult : State<Any>
