// The R8 member names under which TypedFactory reads Tink's ProtoKeySerialization, proto keys, ByteString and OutputPrefixType.
package app.dispatch

import com.google.crypto.tink.internal.ProtoKeySerialization
import com.google.crypto.tink.proto.AesEaxKey
import com.google.crypto.tink.proto.AesEaxParams
import com.google.crypto.tink.proto.AesGcmKey
import com.google.crypto.tink.proto.AesGcmSivKey
import com.google.crypto.tink.proto.OutputPrefixType
import com.google.crypto.tink.shaded.protobuf.ByteString

/** The type URL. */
val ProtoKeySerialization.a: Any get() = typeUrl

/** The serialized key proto. */
val ProtoKeySerialization.c: Any get() = value

val ProtoKeySerialization.e: Any get() = outputPrefixType

/** The id requirement, or null. */
val ProtoKeySerialization.f: Any? get() = idRequirementOrNull

/** The proto enum's number. */
fun OutputPrefixType.b(): Int = number

fun ByteString.h(): ByteArray = toByteArray()

/** version */
fun AesEaxKey.B(): Int = version

/** key value */
fun AesEaxKey.z(): ByteString = keyValue

/** params */
fun AesEaxKey.A(): AesEaxParams = params

/** IV size */
fun AesEaxParams.y(): Int = ivSize

/** version */
fun AesGcmKey.z(): Int = version

/** key value */
fun AesGcmKey.y(): ByteString = keyValue

/** version */
fun AesGcmSivKey.z(): Int = version

/** key value */
fun AesGcmSivKey.y(): ByteString = keyValue
