// The R8 names under which TypedFactory builds Tink's AES-EAX/GCM/GCM-SIV parameters and keys: L4.j_2 holds the
// Variant constants, k_2/n_2/q_2 build the Parameters, AesGcmSivKeyBuilder wraps AesGcmSivKey.Builder.
package L4

import com.google.crypto.tink.aead.AesEaxParameters
import com.google.crypto.tink.aead.AesGcmParameters
import com.google.crypto.tink.aead.AesGcmSivKey
import com.google.crypto.tink.aead.AesGcmSivParameters
import com.google.crypto.tink.util.SecretBytes

object j_2 {
    @JvmField val c: AesEaxParameters.Variant = AesEaxParameters.Variant.TINK
    @JvmField val d: AesEaxParameters.Variant = AesEaxParameters.Variant.CRUNCHY
    @JvmField val e: AesEaxParameters.Variant = AesEaxParameters.Variant.NO_PREFIX
    @JvmField val f: AesGcmParameters.Variant = AesGcmParameters.Variant.TINK
    @JvmField val g: AesGcmParameters.Variant = AesGcmParameters.Variant.CRUNCHY
    @JvmField val h: AesGcmParameters.Variant = AesGcmParameters.Variant.NO_PREFIX
    @JvmField val i: AesGcmSivParameters.Variant = AesGcmSivParameters.Variant.TINK
    @JvmField val j: AesGcmSivParameters.Variant = AesGcmSivParameters.Variant.CRUNCHY
    @JvmField val k: AesGcmSivParameters.Variant = AesGcmSivParameters.Variant.NO_PREFIX
}

fun k_2(keySizeBytes: Int, ivSizeBytes: Int, tagSizeBytes: Int, variant: AesEaxParameters.Variant): AesEaxParameters =
    AesEaxParameters.builder().setKeySizeBytes(keySizeBytes).setIvSizeBytes(ivSizeBytes)
        .setTagSizeBytes(tagSizeBytes).setVariant(variant).build()

fun n_2(keySizeBytes: Int, ivSizeBytes: Int, tagSizeBytes: Int, variant: AesGcmParameters.Variant): AesGcmParameters =
    AesGcmParameters.builder().setKeySizeBytes(keySizeBytes).setIvSizeBytes(ivSizeBytes)
        .setTagSizeBytes(tagSizeBytes).setVariant(variant).build()

fun q_2(keySizeBytes: Int, variant: AesGcmSivParameters.Variant): AesGcmSivParameters =
    AesGcmSivParameters.builder().setKeySizeBytes(keySizeBytes).setVariant(variant).build()

/** AesGcmSivKey.Builder with its R8 field names: parameters o_3, key bytes p, id requirement q; b() builds. */
class AesGcmSivKeyBuilder {
    @JvmField var o_3: AesGcmSivParameters? = null
    @JvmField var p: SecretBytes? = null
    @JvmField var q: Int? = null

    fun b(): AesGcmSivKey = AesGcmSivKey.builder().setParameters(o_3).setKeyBytes(p).setIdRequirement(q).build()
}
