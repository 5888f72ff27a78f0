// Stand-in for a Compose material3 internal scale helper: only the members this project calls.
package material

import graphics.LayerScope

object ScaleMath {
    /** The horizontal scale for the layer: the animated scale, never below zero. */
    fun scaleX(layerScope: LayerScope, scale: Float): Float = scale.coerceAtLeast(0f)

    /** The vertical scale for the layer: the animated scale, never below zero. */
    fun scaleY(layerScope: LayerScope, scale: Float): Float = scale.coerceAtLeast(0f)
}
