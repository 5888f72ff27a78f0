// Own helper: Updater.set / reconcile on the current layout node, for the decompiled Java of this package
// (Updater is an inline class, which Java cannot call).
package app.compose.player

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater

@Suppress("UNCHECKED_CAST")
internal object NodeUpdates {
    /**
     * set runs setter on the current node only when the node is new or value differs from the one
     * remembered.
     */
    @JvmStatic
    fun set(composer: Composer, value: Any?, setter: Function2<*, *, *>) =
        Updater<Any?>(composer).set(value, setter as Any?.(Any?) -> Unit)

    /**
     * reconcile runs block on the node at every recomposition, without comparing any value.
     */
    @JvmStatic
    fun reconcile(composer: Composer, block: Function1<*, *>) = Updater<Any?>(composer).reconcile(block as Any?.() -> Unit)
}
