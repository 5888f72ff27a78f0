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

        public Group(int type, List<Format> formats, boolean[] selected) {
            this.type = type;
            this.formats = formats;
            this.selected = selected;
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
