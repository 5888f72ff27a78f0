package nodes

// Names that the player screen (app.player.ui.PlayerBridge, compiled form) uses for ComposeUiNode's constructor and
// setters (the layout node a Layout emits).

import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import com.google.common.util.concurrent.InlineLayouts

object NodeSetters {
    @JvmField val factory: () -> Any? = InlineLayouts.nodeFactory()
    @JvmField val setPolicy: Function2<Any, MeasurePolicy, Unit> = InlineLayouts.setMeasurePolicy()
    @JvmField val setLocals: Function2<Any, CompositionLocalMap, Unit> = InlineLayouts.setLocalMap()
    @JvmField val setHash: Function2<Any, Int, Unit> = InlineLayouts.setCompositeKeyHash()
    @JvmField val setInit: Function1<Any, Unit> = InlineLayouts.initializer()
    @JvmField val setModifier: Function2<Any, Modifier, Unit> = InlineLayouts.setModifier()
}
