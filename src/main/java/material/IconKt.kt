// Own helper for the invented name material.IconKt.icon: material3 Icon for a vector.ImageVector, with the tint as a
// packed Compose Color (0 for the default content colour), callable from Java with (composer, changed, defaults).
@file:JvmName("IconKt")

package material

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun icon(imageVector: vector.ImageVector, contentDescription: String?, modifier: Modifier? = null, tint: Long = 0L) {
    Icon(
        imageVector.image,
        contentDescription,
        modifier ?: Modifier,
        if (tint == 0L) LocalContentColor.current else Color(tint.toULong()),
    )
}
