// The name spans.TypefaceSpan(typeface, kind) stands for a typeface span over android's TypefaceSpan (kind is an R8 class-merge tag).
package spans

import android.graphics.Typeface

@Suppress("UNUSED_PARAMETER", "FunctionName")
fun TypefaceSpan(typeface: Typeface, kind: Int): android.text.style.TypefaceSpan = android.text.style.TypefaceSpan(typeface)
