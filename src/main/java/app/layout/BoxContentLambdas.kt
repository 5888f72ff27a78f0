// The bouncing box's content that ConstrainedBoxContent names and the tree lacks (written from its call).
package app.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Holds content whose only input is the colour; the size and corner radius are fixed here.
 */
object BoxContentLambdas {
    /** A rounded box in [color]. */
    @Composable
    fun colorContent(color: Color) {
        // 160 by 90 dp is a 16:9 box, and the 12 dp rounded shape clips the colour fill at the
        // corners.
        Box(Modifier.size(160.dp, 90.dp).background(color, RoundedCornerShape(12.dp)))
    }
}
