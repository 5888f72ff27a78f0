package app.player2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent

/** Applied to the player surface through `conditional` while the surface is not visible. */
val hiddenSurfaceModifier: @Composable Modifier.() -> Modifier = { drawWithContent { } }
