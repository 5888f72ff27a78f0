// Stand-in for Compose ui's GraphicsLayerScope in its compiled form (setters, packed size): only the members this project calls.
package graphics

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.unit.Density

/** A graphics layer's scope seen through JVM setter names, with the size as a packed value. */
class LayerScope(private val scope: GraphicsLayerScope) {
    /** Width float bits in the high 32 bits, height in the low 32 bits. */
    val size: Long
        get() = scope.size.packedValue

    val layerDensity: Density
        get() = scope

    fun setScaleX(value: Float) {
        scope.scaleX = value
    }

    fun setScaleY(value: Float) {
        scope.scaleY = value
    }

    fun setTranslationY(value: Float) {
        scope.translationY = value
    }

    fun setTransformOrigin(origin: TransformOrigin) {
        scope.transformOrigin = origin
    }
}
