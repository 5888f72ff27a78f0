@file:Suppress("UNCHECKED_CAST", "FunctionName", "ClassName", "PropertyName", "UNUSED_PARAMETER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package paragraph

// Helpers that UiUtils' composables (com.google.common.util.concurrent.UiUtils, compiled form) call under this name.

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.MultiParagraphIntrinsics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Density
import com.google.common.util.concurrent.*

fun IntrinsicsInfo(text: AnnotatedString, style: TextStyle, placeholders: List<Any>, density: Density, fontResolver: FontFamily.Resolver): MultiParagraphIntrinsics =
    MultiParagraphIntrinsics(text, style, emptyList(), density, fontResolver)
