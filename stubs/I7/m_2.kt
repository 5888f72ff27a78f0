// okio's FileSystem.SYSTEM under its R8 name.
package I7

import okio.FileSystem

object m_2 {
    @JvmField
    val n: FileSystem = FileSystem.SYSTEM
}
