// The names W4.r_2/x_2/B_2 stand for Tink's proto AesEaxKey/AesGcmKey/AesGcmSivKey (their parseFrom under the R8
// names D and B), and W4.r0_2 for Tink's proto OutputPrefixType.
package W4

import com.google.crypto.tink.proto.AesEaxKey
import com.google.crypto.tink.proto.AesGcmKey
import com.google.crypto.tink.proto.AesGcmSivKey
import com.google.crypto.tink.shaded.protobuf.ByteString
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite

typealias r0_2 = com.google.crypto.tink.proto.OutputPrefixType

object r_2 {
    @JvmStatic
    fun D(data: ByteString, registry: ExtensionRegistryLite): AesEaxKey = AesEaxKey.parseFrom(data, registry)
}

object x_2 {
    @JvmStatic
    fun B(data: ByteString, registry: ExtensionRegistryLite): AesGcmKey = AesGcmKey.parseFrom(data, registry)
}

object B_2 {
    @JvmStatic
    fun B(data: ByteString, registry: ExtensionRegistryLite): AesGcmSivKey = AesGcmSivKey.parseFrom(data, registry)
}
