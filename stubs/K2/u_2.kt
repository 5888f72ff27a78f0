// The name K2.u_2 stands for Tink's AesGcmKey.Builder with its R8 field names: parameters b, key bytes c, id
// requirement d; h() builds (kind is an R8 class-merge tag).
package K2

import com.google.crypto.tink.aead.AesGcmKey
import com.google.crypto.tink.aead.AesGcmParameters
import com.google.crypto.tink.util.SecretBytes

class u_2(kind: Int) {
    @JvmField var b: AesGcmParameters? = null
    @JvmField var c: SecretBytes? = null
    @JvmField var d: Int? = null

    fun h(): AesGcmKey = AesGcmKey.builder().setParameters(b).setKeyBytes(c).setIdRequirement(d).build()
}
