// The name K2.m_2 stands for Tink's AesEaxKey.Builder with its R8 field names: parameters o, key bytes p, id
// requirement q; a() builds (kind and flag are R8 class-merge tags).
package K2

import com.google.crypto.tink.aead.AesEaxKey
import com.google.crypto.tink.aead.AesEaxParameters
import com.google.crypto.tink.util.SecretBytes

class m_2(kind: Int, flag: Boolean) {
    @JvmField var o: AesEaxParameters? = null
    @JvmField var p: SecretBytes? = null
    @JvmField var q: Int? = null

    fun a(): AesEaxKey = AesEaxKey.builder().setParameters(o).setKeyBytes(p).setIdRequirement(q).build()
}
