@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
// Names app.platform.ComposeLambda calls: Composer.shouldExecute in the compiled call's argument order,
// updateChangedFlags (internal there), and small stand-ins for compose-ui internals (ComposedModifier, the dialog
// layout) and for the content owners of its restart lambdas.
package app.platform

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.dialog
import androidx.compose.ui.semantics.semantics

/** Compose runtime's updateChangedFlags (internal there). */
object ChangedFlags {
    fun update(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)
}

/** Composer.shouldExecute with the compiled call's argument order (flags first). */
@OptIn(androidx.compose.runtime.InternalComposeApi::class)
fun Composer.shouldExecute(flags: Int, parametersChanged: Boolean): Boolean = shouldExecute(parametersChanged, flags)

/** The dialog's semantics block. */
object DefaultSlot {
    @JvmField
    val instance: (Any?) -> Any? = { (it as SemanticsPropertyReceiver).dialog() }
}

object ComposeUtils {
    fun withSemantics(modifier: Modifier, mergeDescendants: Boolean, properties: (Any?) -> Any?): Modifier =
        modifier.semantics(mergeDescendants) { properties(this) }
}

/** A modifier element built per composition by [factory] (a compiled `@Composable Modifier.() -> Modifier`). */
open class ComposedElement(val factory: Any) : Modifier.Element

object SharedHelpers {
    /** The dialog layout: [content] (a compiled `@Composable () -> Unit`) in a box with [modifier]. */
    fun renderContent(modifier: Modifier, content: (Any?, Any?) -> Any?, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { Box(modifier) { content(currentComposer, 0) } }
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}

/** The current content of a dialog. */
class ContentState(value: Any?) {
    var value: Any? by mutableStateOf(value)
}

/** An owner whose composable [body] its restart lambda draws again. */
open class ContentOwner(private val body: @Composable () -> Unit) {
    fun content(changed: Int, composer: Composer) {
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}

class PlayerBridge(body: @Composable () -> Unit) : ContentOwner(body)
class PlayerControlsHolder(body: @Composable () -> Unit) : ContentOwner(body)
class DisplayHolder(body: @Composable () -> Unit) : ContentOwner(body)
class ViewHolder(body: @Composable () -> Unit) : ContentOwner(body)

/** The semantics nodes seen so far, by id. */
class NodeTracker {
    val nodes = HashMap<Int, SemanticsNode>()

    fun track(id: Int, entry: SemanticsNode) {
        nodes[id] = entry
    }
}
