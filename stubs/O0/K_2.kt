// Stand-in, under its R8 name, for Compose's TextStyle as the Java typography code names it: it carries the
// real TextStyle.
package O0

import androidx.compose.ui.text.TextStyle

class K_2(@JvmField val style: TextStyle)
