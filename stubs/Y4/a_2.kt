// The name Y4.a_2.a(bytes) stands for Tink's Bytes.copyFrom.
package Y4

import com.google.crypto.tink.util.Bytes

object a_2 {
    @JvmStatic
    fun a(data: ByteArray): Bytes = Bytes.copyFrom(data)
}
