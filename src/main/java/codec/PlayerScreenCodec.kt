@file:Suppress("FunctionName", "UNCHECKED_CAST")

package codec

// Names for kotlinx.serialization's KSerializer and its nullable form.

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable

typealias ValueCodec = KSerializer<Any?>

fun NullableCodec(serializer: KSerializer<Any?>): KSerializer<Any?> = (serializer as KSerializer<Any>).nullable
