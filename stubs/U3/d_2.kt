// The name U3.d_2(bytes, kind) stands for Tink's SecretBytes made from key bytes (kind is an R8 class-merge tag).
package U3

import com.google.crypto.tink.InsecureSecretKeyAccess
import com.google.crypto.tink.util.Bytes
import com.google.crypto.tink.util.SecretBytes

@Suppress("UNUSED_PARAMETER")
fun d_2(bytes: Bytes, kind: Int): SecretBytes = SecretBytes.copyFrom(bytes.toByteArray(), InsecureSecretKeyAccess.get())
