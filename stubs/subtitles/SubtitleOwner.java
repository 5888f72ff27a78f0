// Stand-in for what the ASS subtitle library's renderer (ass-media's AssHandler) receives: the video time to
// draw the subtitles at. app.subtitles.SubtitleHandler is the player's one.
package subtitles;

public interface SubtitleOwner {
    void renderAt(long videoTimeUs);
}
