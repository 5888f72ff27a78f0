// Stand-in for androidx.emoji2's FontRequestEmojiCompatConfig: the config whose metadata loader b fetches the
// emoji font from a font provider.
package androidx.emoji2.text

import android.content.Context

class FontRequestEmojiCompatConfig(context: Context, authority: String) {
    /** The metadata loader. */
    @JvmField
    val b: Any = G1.s_2(context, authority)
}
