/*
 * Serializes an enum as a single int through two caller-supplied mappings: serialize writes
 * toOrdinal(value) with encodeInt, and deserialize reads decodeInt and hands the number to
 * fromOrdinal. The constructor checks the serial name before building an INT primitive descriptor,
 * so the encoded form is an integer rather than a constant name.
 */
package app.backgroundtasks

import kotlinx.serialization.builtins.serializer

internal class EnumSerializer<T : Enum<T>>(
    serialName: String,
    private val toOrdinal: (T) -> Int,
    private val fromOrdinal: (Int) -> T,
) : kotlinx.serialization.KSerializer<T> {
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor

    init {
        if (serialName.isBlank()) {
            throw IllegalArgumentException("Blank serial names are prohibited")
        }
        // The serial name must not clash with one of the built-in serializers
        for (builtin in listOf(String.serializer(), Char.serializer(), Double.serializer(), Float.serializer(), Long.serializer(), Int.serializer(), Short.serializer(), Byte.serializer(), Boolean.serializer(), Unit.serializer())) {
            // Compares against each built-in descriptor's serial name, so a name such as
            // kotlin.Int is rejected with an IllegalArgumentException.
            if (serialName == builtin.descriptor.serialName) {
                throw IllegalArgumentException(
                    """
                The name of serial descriptor should uniquely identify associated serializer.
                For serial name $serialName there already exists ${builtin::class.simpleName}.
                Please refer to SerialDescriptor documentation for additional information.
            """.trimIndent()
                )
            }
        }
        // Assigned only after both checks pass; a rejected name throws from init, so no instance
        // is created.
        descriptor = kotlinx.serialization.descriptors.PrimitiveSerialDescriptor(serialName, kotlinx.serialization.descriptors.PrimitiveKind.INT)
    }

    /**
     * Which ints are accepted depends only on fromOrdinal; whatever it throws for an unmapped
     * number propagates out of deserialize.
     */
    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): T =
        decoder.decodeInt().let(fromOrdinal)

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: T) {
        encoder.encodeInt(toOrdinal(value))
    }
}
