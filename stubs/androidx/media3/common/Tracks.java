// Stand-in for androidx.media3 (not served here): the track groups the player offers and which are selected.
package androidx.media3.common;

import java.util.Collections;
import java.util.List;

public final class Tracks {
    public static final Tracks EMPTY = new Tracks(Collections.emptyList());

    private final List<Group> groups;

    public Tracks(List<Group> groups) {
        this.groups = groups;
    }

    public List<Group> getGroups() {
        return groups;
    }

    public boolean isEmpty() {
        return groups.isEmpty();
    }

    public static final class Group {
        private final int type;
        private final List<Format> formats;
        private final boolean[] selected;
        private final TrackGroup mediaTrackGroup;

        /**
         * media3's Group takes a TrackGroup plus support and selection arrays and checks their
         * lengths; here selected is unchecked, so a short array fails only in isTrackSelected.
         */
        public Group(int type, List<Format> formats, boolean[] selected) {
            this.type = type;
            this.formats = formats;
            this.selected = selected;
            this.mediaTrackGroup = new TrackGroup(type, formats);
        }

        /** The same tracks (the same media track group) with the selection given, as the player reselects them. */
        public Group withSelection(boolean[] selected) {
            return new Group(this, selected);
        }

        private Group(Group group, boolean[] selected) {
            this.type = group.type;
            this.formats = group.formats;
            this.selected = selected;
            this.mediaTrackGroup = group.mediaTrackGroup;
        }

        public TrackGroup getMediaTrackGroup() {
            return mediaTrackGroup;
        }

        public int getType() {
            return type;
        }

        public int length() {
            return formats.size();
        }

        public Format getTrackFormat(int index) {
            return formats.get(index);
        }

        public boolean isTrackSelected(int index) {
            return selected[index];
        }

        public boolean isSelected() {
            for (boolean s : selected) if (s) return true;
            return false;
        }
    }
}
