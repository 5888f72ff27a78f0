/*
 * Holds a thumbnail tile URL together with an untyped offset pair.
 */
package app.player.controls

data class ThumbnailData(
    val tileUrl: String,
    val offset: Pair<*, *>,
)
