package app.backgroundtasks

/**
 * The enum is written as the Int from toOrdinal and read back through fromOrdinal, so the two must
 * be inverses.
 */
internal class EnumSerializer<T : Enum<T>>(
    serialName: String,
    private val toOrdinal: (T) -> Int,
    private val fromOrdinal: (Int) -> T,
) : m7.a_2<T> {
    private val descriptor: q7.T_2

    init {
        if (serialName.isBlank()) {
            throw IllegalArgumentException("Blank serial names are prohibited")
        }
        // The serial name must not clash with one of the built-in serializers
        for (builtin in q7.U_2.a.values) {
            if (serialName == builtin.d().a()) {
                throw IllegalArgumentException(
                    """
                The name of serial descriptor should uniquely identify associated serializer.
                For serial name $serialName there already exists ${builtin::class.simpleName}.
                Please refer to SerialDescriptor documentation for additional information.
            """.trimIndent()
                )
            }
        }
        descriptor = q7.T_2(serialName, o7.b_2.h)
    }

    /**
     * The Int read is passed straight to fromOrdinal, which decides what happens with unknown
     * values.
     */
    override fun a(decoder: C2.w_2): T =
        decoder.B().let(fromOrdinal)

    override fun c(encoder: A.s0_2, value: T) {
        encoder.n(toOrdinal(value))
    }

    override fun d(): o7.d_2 = descriptor
}
