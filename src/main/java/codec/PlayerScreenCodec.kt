/*
 * Wraps a serializer so it also accepts null; the cast meets nullable's bound to non-null types.
 */
@file:Suppress("FunctionName", "UNCHECKED_CAST")

package codec

// The nullable form of a kotlinx.serialization KSerializer.

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable

fun NullableCodec(serializer: KSerializer<Any?>): KSerializer<Any?> = (serializer as KSerializer<Any>).nullable
