// Stand-in for androidx.core's ResourcesCompat.getFont: only the members this project calls.
package resources

import android.content.Context
import android.graphics.Typeface

object ResourceFonts {
    /** The font resource resId as a typeface; throws Resources.NotFoundException when it is missing. */
    fun load(context: Context, resId: Int): Typeface? = context.resources.getFont(resId)
}
