// Stand-in for Compose ui-text's internal TypefaceResult.Immutable: only the members this project calls.
package fonts

/** A typeface that is final when resolved. */
class ImmutableResult(override val value: Any?, private val cacheable: Boolean) : TypefaceResult {
    override fun isCacheable(): Boolean = cacheable
}
