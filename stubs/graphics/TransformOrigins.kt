// Stand-in for Compose ui-graphics' TransformOrigin factory: only the members this project calls.
package graphics

import androidx.compose.ui.graphics.TransformOrigin

object TransformOrigins {
    /** The origin at the given fractions of the layer's width and height. */
    fun pack(pivotFractionX: Float, pivotFractionY: Float): TransformOrigin = TransformOrigin(pivotFractionX, pivotFractionY)
}
