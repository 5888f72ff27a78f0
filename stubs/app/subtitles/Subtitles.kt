// Stand-in for the ASS subtitle library for media3 (libass, "ass-media"; not served here) under the names the
// player uses: a handler that listens to the player, and the parser, extractors and renderers factories that
// wrap media3's; nothing is parsed or rendered.
package app.subtitles

import androidx.media3.common.Player
import androidx.media3.exoplayer.RenderersFactory
import androidx.media3.extractor.ExtractorsFactory
import androidx.media3.extractor.text.SubtitleParser

enum class SubtitleRenderType { LEGACY, CUES, EFFECTS_CANVAS, EFFECTS_OPEN_GL }

/** Listens to the player for ASS tracks; keeps the render type and the video time the renderer reports. */
class SubtitleHandler(val renderType: SubtitleRenderType) : Player.Listener, subtitles.SubtitleOwner {
    var videoTime: Long = 0L

    override fun renderAt(videoTimeUs: Long) {
        videoTime = videoTimeUs
    }
}

class SubtitleParserFactory(val handler: SubtitleHandler) : SubtitleParser.Factory

class SubtitleExtractorsFactory(
    val delegate: ExtractorsFactory,
    val parserFactory: SubtitleParserFactory,
    val handler: SubtitleHandler,
) : ExtractorsFactory

class SubtitleRenderersFactory(val handler: SubtitleHandler, val delegate: RenderersFactory) : RenderersFactory
