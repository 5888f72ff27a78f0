/*
 * Each call builds a new MultiTypeMessageCodec for the kind, so keeping one shared instance is
 * left to the holder.
 */
package app.compose.painter

import unnamed.MultiTypeMessageCodec

/**
 * Builds the pigeon codec that a lazy holder asks for by kind: 4, 5 and 6 are the video file's codec, 9 the
 * wakelock one.
 */
class PigeonCodecFactory(@JvmField val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        4, 5, 6 -> MultiTypeMessageCodec(5)
        9 -> MultiTypeMessageCodec(6)
        else -> throw IllegalStateException("No value for kind $kind")
    }
}
