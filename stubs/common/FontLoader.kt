// Stand-in for Compose ui-text's Android font loader (AndroidFontLoader): only the members this project calls.
package common

import android.content.Context

/** Loads fonts with the resources of context. */
class FontLoader(val context: Context)
