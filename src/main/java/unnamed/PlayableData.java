/*
 * An immutable description of one playable item: the item and its neighbours, start position,
 * chosen audio and subtitle tracks, track lists, trick-play, chapter and segment data, media info
 * and URL. copyWith derives a variant from an existing instance. Equality and hashing both run
 * over the fourteen-element list that asList builds in constructor order.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import app.util.AppUtils;

import java.util.List;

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

    /**
     * Stores each argument as given, with no null or range checks; the list arguments become the
     * fields themselves, so later changes the caller makes to them show up in equals, hashCode and
     * toString.
     */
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
     * A set mask bit keeps original's value and a clear bit takes the argument: 4 startPosition, 8
     * defaultAudioTrack, 32 defaultSubtrack, 64 subtitleTracks. Mask 44 (4 | 8 | 32) replaces only
     * subtitleTracks; mask 0 replaces all four. Every other field always comes from original, and lists
     * are shared by reference, not copied. A null original throws NullPointerException.
     */
    public static PlayableData copyWith(PlayableData original, long startPosition, long defaultAudioTrack, long defaultSubtrack, List subtitleTracks, int mask) {
        SimpleItemModel currentItem = original.currentItem;
        String description = original.description;
        // Only bits 4, 8, 32 and 64 are tested, so other bits change nothing; mask 108 (4 | 8 | 32
        // | 64) yields a field-for-field copy whatever the other arguments are.
        if ((mask & 4) != 0) {
            startPosition = original.startPosition;
        }

        if ((mask & 8) != 0) {
            defaultAudioTrack = original.defaultAudioTrack;
        }

        List audioTracks = original.audioTracks;
        if ((mask & 32) != 0) {
            defaultSubtrack = original.defaultSubtrack;
        }

        if ((mask & 64) != 0) {
            subtitleTracks = original.subtitleTracks;
        }

        TrickPlayModel trickPlayModel = original.trickPlayModel;
        List chapters = original.chapters;
        List segments = original.segments;
        SimpleItemModel previousVideo = original.previousVideo;
        SimpleItemModel nextVideo = original.nextVideo;
        MediaInfo mediaInfo = original.mediaInfo;
        String url = original.url;
        return new PlayableData(currentItem, description, startPosition, defaultAudioTrack, audioTracks, defaultSubtrack, subtitleTracks, trickPlayModel, chapters, segments, previousVideo, nextVideo, mediaInfo, url);
    }

    /**
     * Boxes the three long fields so that all fourteen values share one list; a new list is built
     * on each call, so every equals or hashCode call allocates.
     */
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
            // The instanceof test rejects null and other types before the identity shortcut;
            // otherwise all fourteen fields must match for two instances to be equal.
            return this == other ? true : AppUtils.deepEquals(asList(), ((PlayableData) other).asList());
        }
    }

    @Override
    public final int hashCode() {
        // Follows the List.hashCode contract, so a null field contributes 0 and equal field lists
        // give equal hashes.
        return asList().hashCode();
    }

    @Override
    public final String toString() {
        // Prints the same fourteen fields in the same order, but builds the string directly rather
        // than from asList.
        return "PlayableData(currentItem=" + this.currentItem + ", description=" + this.description + ", startPosition=" + this.startPosition + ", defaultAudioTrack=" + this.defaultAudioTrack + ", audioTracks=" + this.audioTracks + ", defaultSubtrack=" + this.defaultSubtrack + ", subtitleTracks=" + this.subtitleTracks + ", trickPlayModel=" + this.trickPlayModel + ", chapters=" + this.chapters + ", segments=" + this.segments + ", previousVideo=" + this.previousVideo + ", nextVideo=" + this.nextVideo + ", mediaInfo=" + this.mediaInfo + ", url=" + this.url + ")";
    }
}
