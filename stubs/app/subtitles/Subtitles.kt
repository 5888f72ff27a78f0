// Stand-in for the ASS subtitle library for media3 (libass, "ass-media"; not served here) under the names the
// player uses: a handler that listens to the player, and the parser, extractors and renderers factories that
// wrap media3's. libass is plain here: the selected ASS track's script (its header blocks, with the Dialogue lines
// of its [Events]) is read, and rendering at a time gives the text of the events shown then, without its override
// tags, as the player's subtitle cues.
package app.subtitles

import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.Player
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import androidx.media3.exoplayer.NoSampleRenderer
import androidx.media3.exoplayer.RenderersFactory
import androidx.media3.exoplayer.StandInExoPlayer
import androidx.media3.extractor.ExtractorsFactory
import androidx.media3.extractor.text.SubtitleParser
import app.subtitle.AssSubtitleRenderer

enum class SubtitleRenderType { LEGACY, CUES, EFFECTS_CANVAS, EFFECTS_OPEN_GL }

/** Listens to the player for ASS tracks; renders the selected one at the video time the renderer reports. */
class SubtitleHandler(val renderType: SubtitleRenderType) : Player.Listener, subtitles.SubtitleOwner {
    var videoTime: Long = 0L
    private var player: Player? = null
    private var track: Format? = null
    private var events: List<AssEvent> = emptyList()

    override fun onEvents(player: Player, events: Player.Events) {
        this.player = player
    }

    override fun renderAt(videoTimeUs: Long) {
        videoTime = videoTimeUs
        val player = player as? StandInExoPlayer ?: return
        val selected = selectedAssTrack(player)
        if (selected !== track) {
            track = selected
            events = if (selected == null) emptyList() else AssEvent.read(selected)
            if (selected == null) player.setCues(CueGroup.EMPTY_TIME_ZERO)
        }
        if (selected == null) return
        val timeMs = videoTimeUs / 1000
        val shown = events.filter { timeMs >= it.startMs && timeMs < it.endMs }
        player.setCues(CueGroup(shown.map { Cue.Builder().setText(it.text).build() }, videoTimeUs))
    }

    /** The ASS text track the player plays: one marked selected. */
    private fun selectedAssTrack(player: Player): Format? =
        player.currentTracks.groups.filter { it.type == C.TRACK_TYPE_TEXT }.flatMap { group ->
            (0 until group.length()).filter { group.isTrackSelected(it) }.map { group.getTrackFormat(it) }
        }.firstOrNull { it.sampleMimeType == "text/x-ssa" }
}

/** One Dialogue line of an ASS script: shown from [startMs] to [endMs]. */
class AssEvent(val startMs: Long, val endMs: Long, val text: String) {
    companion object {
        /** The Dialogue lines of the track's script (the header blocks of its initialization data). */
        fun read(format: Format): List<AssEvent> {
            val script = format.initializationData.joinToString("\n") { String(it, Charsets.UTF_8).trimEnd('\u0000') }
            var fields = listOf("Layer", "Start", "End", "Style", "Name", "MarginL", "MarginR", "MarginV", "Effect", "Text")
            val found = mutableListOf<AssEvent>()
            for (line in script.lines()) {
                if (line.startsWith("Format:") && line.contains("Text")) {
                    fields = line.removePrefix("Format:").split(",").map { it.trim() }
                } else if (line.startsWith("Dialogue:")) {
                    val values = line.removePrefix("Dialogue:").split(",", limit = fields.size).map { it.trim() }
                    if (values.size < fields.size) continue
                    val text = values[fields.indexOf("Text")].replace(Regex("\\{[^}]*\\}"), "")
                        .replace("\\N", "\n").replace("\\n", "\n").replace("\\h", " ")
                    found += AssEvent(time(values[fields.indexOf("Start")]), time(values[fields.indexOf("End")]), text)
                }
            }
            return found
        }

        /** H:MM:SS.cc in milliseconds. */
        private fun time(value: String): Long {
            val (h, m, s) = value.split(":")
            return (h.toLong() * 3600 + m.toLong() * 60) * 1000 + (s.toDouble() * 1000).toLong()
        }
    }
}

class SubtitleParserFactory(val handler: SubtitleHandler) : SubtitleParser.Factory

class SubtitleExtractorsFactory(
    val delegate: ExtractorsFactory,
    val parserFactory: SubtitleParserFactory,
    val handler: SubtitleHandler,
) : ExtractorsFactory

/** The wrapped factory's renderers and the ASS renderer, which reports the video time to the handler. */
class SubtitleRenderersFactory(val handler: SubtitleHandler, val delegate: RenderersFactory) : RenderersFactory {
    override fun createRenderers(): Array<NoSampleRenderer> = delegate.createRenderers() + AssSubtitleRenderer(handler)
}
