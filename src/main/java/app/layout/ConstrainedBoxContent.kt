/*
 * Bounces a box inside the constraints of a BoxWithConstraints scope and draws a clock in its
 * bottom-end corner. The composable owns the position, velocity, colour and size states, and
 * EdgeBounceFling reads and writes them from a LaunchedEffect. The box reports its size through
 * onSizeChanged, and a size change restarts that effect. The composable then redraws from the new
 * position and colour.
 */
package app.layout

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.round
import com.google.common.util.concurrent.UiUtils

internal class ConstrainedBoxContent(
    private val initialVelocity: Offset,
    private val density: Density,
) {
    @Composable
    fun invoke(scope: BoxWithConstraintsScope) {
        // The dp bounds become pixels so that the fling compares them in the same units as the
        // offset and the IntSize.
        val maxWidthPx = density.run { scope.maxWidth.toPx() }
        val maxHeightPx = density.run { scope.maxHeight.toPx() }

        // The position is remembered from the top-left corner, so it survives recomposition and
        // effect restarts, and motion resumes where it stopped.
        val position = remember { mutableStateOf(Offset(0F, 0F)) }
        // This is remembered without a key, so a later initialVelocity change does not reset the
        // current velocity.
        val velocity = remember { mutableStateOf(initialVelocity) }
        val color = remember { mutableStateOf(Color.White) }
        val size = remember { mutableStateOf(IntSize.Zero) }

        // The effect restarts when the bounds, the measured size or initialVelocity change.
        // Because zero size returns early, motion begins after the first onSizeChanged.
        LaunchedEffect(
            maxWidthPx, maxHeightPx, size.value, initialVelocity,
            block = EdgeBounceFling(maxWidthPx, maxHeightPx, initialVelocity, size, velocity, position, color),
        )

        // The offset lambda reads the position during placement, so each tick moves the box
        // without recomposing this function.
        Box(
            modifier = Modifier
                .offset { position.value.round() }
                .onSizeChanged { size.value = it },
            contentAlignment = Alignment.Center,
        ) {
            BoxContentLambdas.colorContent(color.value)
        }
        UiUtils.clock(with(scope) { Modifier.padding(8.dp).align(Alignment.BottomEnd) })
    }

    companion object {
        /**
         * EdgeBounceFling reads the shared velocity state through this method.
         */
        @JvmStatic
        internal fun readVelocity(state: MutableState<Offset>): Offset = state.value
    }
}
