// Stand-in for Compose ui's Placeable.PlacementScope in its compiled form (static place calls): only the members this project calls.
package layout

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/** A placement scope together with the density of the layout that places. */
class PlacementScopeBase(val scope: Placeable.PlacementScope, density: Density) : Density by density {
    /** dp in whole pixels (named apart from Density's Dp.roundToPx, which has the same JVM signature). */
    @JvmName("roundDpToPx")
    fun roundToPx(dp: Dp): Int = dp.roundToPx()

    companion object {
        /** Places at (x, y), mirrored in right-to-left layouts. */
        fun placeRelativeDefault(scope: PlacementScopeBase, placeable: Placeable, x: Int, y: Int) {
            with(scope.scope) { placeable.placeRelative(x, y) }
        }

        /** Places at (x, y) as given. */
        fun placeDefault(scope: PlacementScopeBase, placeable: Placeable, x: Int, y: Int) {
            with(scope.scope) { placeable.place(x, y) }
        }

        /** Places at (x, y) in its own layer, mirrored in right-to-left layouts. */
        fun placeRelativeOffset(scope: PlacementScopeBase, placeable: Placeable, x: Int, y: Int) {
            with(scope.scope) { placeable.placeRelativeWithLayer(x, y) }
        }

        /**
         * Places at (x, y) in its own layer. A null layer block, or bit 8 of defaults, uses the
         * default layer.
         */
        fun placeWithLayer(
            scope: PlacementScopeBase,
            placeable: Placeable,
            x: Int,
            y: Int,
            layerBlock: (GraphicsLayerScope.() -> Unit)?,
            defaults: Int,
        ) {
            with(scope.scope) {
                // A null block also gets the default layer here, where Compose's layerBlock
                // parameter is non-null and takes its default only when it is left out.
                if (layerBlock == null || (defaults and 8) != 0) {
                    placeable.placeWithLayer(x, y)
                } else {
                    placeable.placeWithLayer(x, y, layerBlock = layerBlock)
                }
            }
        }
    }
}
