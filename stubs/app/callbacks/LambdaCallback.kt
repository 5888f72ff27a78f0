// Stand-in for a merged Compose runtime lambda under this name: kind 8 is a recomposer's snapshot apply observer.
package app.callbacks

class LambdaCallback(private val target: Any?, private val kind: Int) : (Set<Any>, Any?) -> Unit {
    override fun invoke(changed: Set<Any>, snapshot: Any?) {
        when (kind) {
            8 -> (target as runtime.RecomposerInternals).onApplied(changed)
            else -> throw IllegalStateException("no callback of kind $kind")
        }
    }
}
