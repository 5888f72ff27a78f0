/*
 * Reads the resource id, resource package, type and URI of an android.graphics.drawable.Icon
 * passed as an untyped argument. Each accessor casts first, so anything other than an Icon throws
 * ClassCastException.
 */
@file:Suppress("UNCHECKED_CAST", "FunctionName", "ClassName", "PropertyName", "UNUSED_PARAMETER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package icons

// Helpers that UiUtils' composables (com.google.common.util.concurrent.UiUtils, compiled form) call under this name.

import android.graphics.drawable.Icon
import android.net.Uri
import androidx.compose.material3.Icon
import com.google.common.util.concurrent.*

object IconApi28 {
    // The platform getters throw IllegalStateException when the icon's type does not match, so
    // check type first.
    fun resId(icon: Any): Int = (icon as Icon).resId
    fun resPackage(icon: Any): String? = (icon as Icon).resPackage
    fun type(icon: Any): Int = (icon as Icon).type
    fun uri(icon: Any): Uri? = (icon as Icon).uri
}
