/*
 * Keeps the state of a dialog for UiUtils' composables. DialogHost holds the dismiss callback,
 * properties, layout direction and open flag, and small callable classes drive it from
 * composition. DialogDisposer marks the host shown when its effect starts and dismissed on
 * dispose. DialogParametersUpdate pushes newer parameters into the same host, and EmptyLayout
 * measures the dialog's children.
 */
@file:Suppress("UNCHECKED_CAST", "FunctionName", "ClassName", "PropertyName", "UNUSED_PARAMETER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package popup

// Helpers that UiUtils' composables (com.google.common.util.concurrent.UiUtils, compiled form) call under this name.

import android.view.View
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.DialogProperties
import java.util.UUID
import com.google.common.util.concurrent.*

/** A new random id for a dialog. */
object UuidFactory {
    // Each call returns a new random UUID, so every dialog gets a fresh id.
    @JvmField val INSTANCE: () -> UUID = { UUID.randomUUID() }
}

/**
 * The dialog host: keeps the dialog's parameters and content. The Android dialog window that
 * shows it is not part of this build, so show and dismiss only track whether it is open.
 */
class DialogHost(
    var onDismissRequest: Function0<*>,
    var properties: DialogProperties,
    val view: View,
    var layoutDirection: LayoutDirection,
    val density: Density,
    val dialogId: UUID,
) {
    /**
     * Records the parent composition context and whether content was set. createComposition only
     * copies hasContent into composed, so composed stays false until content has been marked
     * present.
     */
    class Layout {
        var parentContext: CompositionContext? = null
        val contentState: MutableState<Any?> = androidx.compose.runtime.mutableStateOf(null)
        var hasContent = false
        var composed = false

        fun setParentCompositionContext(context: CompositionContext) {
            parentContext = context
        }

        fun createComposition() {
            composed = hasContent
        }
    }

    val dialogLayout = Layout()
    var showing = false

    fun show() {
        showing = true
    }

    fun dismiss() {
        showing = false
    }

    /**
     * View, density and id keep the values they were built with; only these three parameters
     * change after creation.
     */
    fun updateParameters(onDismissRequest: Function0<*>, properties: DialogProperties, layoutDirection: LayoutDirection) {
        this.onDismissRequest = onDismissRequest
        this.properties = properties
        this.layoutDirection = layoutDirection
    }
}

/** Shows the dialog and dismisses it when it leaves the composition. */
class DialogDisposer(private val host: DialogHost, private val kind: Int) : (DisposableEffectScope) -> DisposableEffectResult {
    /**
     * Show runs on every start of the effect, and the returned onDispose pairs each show with
     * exactly one dismiss.
     */
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        host.show()
        return scope.onDispose { host.dismiss() }
    }
}

object EmptyLayout {
    /** The dialog layout: children measured with the incoming constraints; size of the largest child. */
    @JvmField
    val policy = MeasurePolicy { measurables, constraints ->
        val placeables = measurables.map { it.measure(constraints) }
        // With no children the layout takes the minimum constraints. With children of 100x40 and
        // 60x80 it is 100x80, and every child is placed at the top-left corner, stacked.
        val width = placeables.maxOfOrNull { it.width } ?: constraints.minWidth
        val height = placeables.maxOfOrNull { it.height } ?: constraints.minHeight
        layout(width, height) { placeables.forEach { it.placeRelative(0, 0) } }
    }
}

/** Pushes the latest callback, properties and direction to the dialog host. */
class DialogParametersUpdate(
    private val kind: Int, private val layoutDirection: LayoutDirection, private val host: DialogHost,
    private val onDismissRequest: Function0<*>, private val properties: DialogProperties,
) : () -> Unit {
    override fun invoke() = host.updateParameters(onDismissRequest, properties, layoutDirection)
}
