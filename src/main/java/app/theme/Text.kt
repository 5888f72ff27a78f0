/*
 * Publishes render under the Java class name Text. It passes text, modifier and the packed colour
 * positionally and style by name to material.show, so setting maxLines, softWrap or any other
 * argument has no effect on what is drawn.
 */
@file:JvmName("Text")

package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/**
 * material3 Text for decompiled Java callers: render(text, ..., composer, changed, changed1,
 * defaults). Only the text, modifier, colour (a packed Color value) and style are used; the
 * callers leave the other arguments at their defaults.
 */
@Composable
fun render(
    text: String,
    modifier: Modifier? = null,
    color: Long,
    fontSize: Long = 0L,
    letterSpacing: Long = 0L,
    textAlign: Any? = null,
    lineHeight: Long = 0L,
    overflow: Int = 0,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    style: TextStyle,
) {
    material.show(text, modifier, color, style = style)
}
