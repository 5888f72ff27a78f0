/*
 * Every call builds a new MultiTypeMessageCodec with argument 2; kind is stored but unused.
 */
package codec

import unnamed.MultiTypeMessageCodec

/** Builds the settings file's pigeon codec (player settings and its enums). */
class ChannelCodecFactory(@JvmField val kind: Int) : () -> Any {
    override fun invoke(): Any = MultiTypeMessageCodec(2)
}
