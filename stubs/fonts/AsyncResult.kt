// Stand-in for Compose ui-text's internal TypefaceResult.Async: only the members this project calls.
package fonts

/** A typeface still loading: the loader's current value, which changes when a font arrives. */
class AsyncResult(val loader: AsyncLoader) : TypefaceResult {
    override val value: Any?
        get() = loader.value

    override fun isCacheable(): Boolean = loader.cacheable
}
