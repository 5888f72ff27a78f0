// Stand-in for androidx.emoji2's EmojiCompatInitializer.BackgroundDefaultLoader as R8 renamed it: a is its context.
package A4

import android.content.Context

class f_2(@JvmField val a: Context)
