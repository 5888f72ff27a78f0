package nodes

// Names that the player screen (app.player.ui.PlayerBridge, compiled form) uses for ComposeUiNode's constructor and
// setters (the layout node a Layout emits).

import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import com.google.common.util.concurrent.Y2Layouts

object NodeSetters {
    @JvmField val factory: () -> Any? = Y2Layouts.nodeFactory()
    @JvmField val setPolicy: Function2<Any, MeasurePolicy, Unit> = Y2Layouts.setMeasurePolicy()
    @JvmField val setLocals: Function2<Any, CompositionLocalMap, Unit> = Y2Layouts.setLocalMap()
    @JvmField val setHash: Function2<Any, Int, Unit> = Y2Layouts.setCompositeKeyHash()
    @JvmField val setInit: Function1<Any, Unit> = Y2Layouts.initializer()
    @JvmField val setModifier: Function2<Any, Modifier, Unit> = Y2Layouts.setModifier()
}
