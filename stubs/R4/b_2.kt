// The name R4.q_2 stands for Tink's ProtoKeySerialization; R4.b_2 is a stand-in for Tink's
// KeyParser.KeyParsingFunction as R8 renamed it (one argument: the parsers never need SecretKeyAccess).
package R4

import java.security.GeneralSecurityException

typealias q_2 = com.google.crypto.tink.internal.ProtoKeySerialization

fun interface b_2 {
    @Throws(GeneralSecurityException::class)
    fun d(serialization: q_2): K4.b_2
}
