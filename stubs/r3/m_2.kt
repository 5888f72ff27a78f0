// Stand-in for coil3's Android request Options (the served JVM build's context is not an Android Context):
// only the context the decoders read.
package r3

import android.content.Context

class m_2(val a: Context)
