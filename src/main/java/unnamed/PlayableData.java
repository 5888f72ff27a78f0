package unnamed;

import kotlin.collections.CollectionsKt;
import app.util.AppUtils;

import java.util.List;

/**
 * Immutable playback description; equality and hash cover all fourteen fields in asList order.
 */
public final class PlayableData {
    public final SimpleItemModel currentItem;
    public final String description;
    public final long startPosition;
    public final long defaultAudioTrack;
    public final List audioTracks;
    public final long defaultSubtrack;
    public final List subtitleTracks;
    public final TrickPlayModel trickPlayModel;
    public final List chapters;
    public final List segments;
    public final SimpleItemModel previousVideo;
    public final SimpleItemModel nextVideo;
    public final MediaInfo mediaInfo;
    public final String url;

    public PlayableData(SimpleItemModel currentItem, String description, long startPosition, long defaultAudioTrack, List audioTracks, long defaultSubtrack, List subtitleTracks, TrickPlayModel trickPlayModel, List chapters, List segments, SimpleItemModel previousVideo, SimpleItemModel nextVideo, MediaInfo mediaInfo, String url) {
        this.currentItem = currentItem;
        this.description = description;
        this.startPosition = startPosition;
        this.defaultAudioTrack = defaultAudioTrack;
        this.audioTracks = audioTracks;
        this.defaultSubtrack = defaultSubtrack;
        this.subtitleTracks = subtitleTracks;
        this.trickPlayModel = trickPlayModel;
        this.chapters = chapters;
        this.segments = segments;
        this.previousVideo = previousVideo;
        this.nextVideo = nextVideo;
        this.mediaInfo = mediaInfo;
        this.url = url;
    }

    /**
     * A set mask bit keeps f's value and a clear bit takes the argument: 4 startPosition, 8
     * defaultAudioTrack, 32 defaultSubtrack, 64 subtitleTracks. Mask 44 (4 | 8 | 32) replaces only
     * subtitleTracks; mask 0 replaces all four. Every other field always comes from f, and lists
     * are shared by reference, not copied. A null f throws NullPointerException.
     */
    public static PlayableData copyWith(PlayableData f, long startPosition, long defaultAudioTrack, long defaultSubtrack, List subtitleTracks, int mask) {
        SimpleItemModel currentItem = f.currentItem;
        String description = f.description;
        if ((mask & 4) != 0) {
            startPosition = f.startPosition;
        }

        if ((mask & 8) != 0) {
            defaultAudioTrack = f.defaultAudioTrack;
        }

        List audioTracks = f.audioTracks;
        if ((mask & 32) != 0) {
            defaultSubtrack = f.defaultSubtrack;
        }

        if ((mask & 64) != 0) {
            subtitleTracks = f.subtitleTracks;
        }

        TrickPlayModel trickPlayModel = f.trickPlayModel;
        List chapters = f.chapters;
        List segments = f.segments;
        SimpleItemModel previousVideo = f.previousVideo;
        SimpleItemModel nextVideo = f.nextVideo;
        MediaInfo mediaInfo = f.mediaInfo;
        String url = f.url;
        return new PlayableData(currentItem, description, startPosition, defaultAudioTrack, audioTracks, defaultSubtrack, subtitleTracks, trickPlayModel, chapters, segments, previousVideo, nextVideo, mediaInfo, url);
    }

    public final List asList() {
        return CollectionsKt.listOf(new Object[]{
                currentItem,
                description,
                startPosition,
                defaultAudioTrack,
                audioTracks,
                defaultSubtrack,
                subtitleTracks,
                trickPlayModel,
                chapters,
                segments,
                previousVideo,
                nextVideo,
                mediaInfo,
                url
        });
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof PlayableData)) {
            return false;
        } else {
            return this == other ? true : AppUtils.deepEquals(asList(), ((PlayableData) other).asList());
        }
    }

    @Override
    public final int hashCode() {
        return asList().hashCode();
    }

    @Override
    public final String toString() {
        return "PlayableData(currentItem=" + this.currentItem + ", description=" + this.description + ", startPosition=" + this.startPosition + ", defaultAudioTrack=" + this.defaultAudioTrack + ", audioTracks=" + this.audioTracks + ", defaultSubtrack=" + this.defaultSubtrack + ", subtitleTracks=" + this.subtitleTracks + ", trickPlayModel=" + this.trickPlayModel + ", chapters=" + this.chapters + ", segments=" + this.segments + ", previousVideo=" + this.previousVideo + ", nextVideo=" + this.nextVideo + ", mediaInfo=" + this.mediaInfo + ", url=" + this.url + ")";
    }
}
