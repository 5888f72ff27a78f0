/*
 * An immutable set of player options, from tunneling and fill flags to skip amounts, theme color
 * and screensaver; asList fixes the order of all ten fields, and toString prints them in that same
 * order.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import app.util.AppUtils;

import java.util.List;
import java.util.Map;

/**
 * Equality uses AppUtils.deepEquals over asList, while hashCode hashes the same list.
 */
public final class PlayerSettings {
    public final boolean enableTunneling;
    public final Map skipTypes;
    /**
     * A boxed Long, so it can be null; a null themeColor counts as 0 in the list hash.
     */
    public final Long themeColor;
    public final long skipForward;
    public final long skipBackward;
    public final AutoNextType autoNextType;
    public final List acceptedOrientations;
    public final boolean fillScreen;
    public final VideoPlayerFit videoFit;
    public final Screensaver screensaver;

    public PlayerSettings(boolean enableTunneling, Map skipTypes, Long themeColor, long skipForward, long skipBackward, AutoNextType autoNextType, List acceptedOrientations, boolean fillScreen, VideoPlayerFit videoFit, Screensaver screensaver) {
        this.enableTunneling = enableTunneling;
        // skipTypes and acceptedOrientations keep the caller's objects, so changes made to them
        // afterwards change the results of equals and hashCode.
        this.skipTypes = skipTypes;
        this.themeColor = themeColor;
        this.skipForward = skipForward;
        this.skipBackward = skipBackward;
        this.autoNextType = autoNextType;
        this.acceptedOrientations = acceptedOrientations;
        this.fillScreen = fillScreen;
        this.videoFit = videoFit;
        this.screensaver = screensaver;
    }

    public final List asList() {
        // A new list is built on each call; Map.hashCode sums the hashes of its entries, so
        // hashing cost grows with the size of skipTypes.
        return CollectionsKt.listOf(new Object[]{enableTunneling, skipTypes, themeColor, skipForward, skipBackward, autoNextType, acceptedOrientations, fillScreen, videoFit, screensaver});
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof PlayerSettings)) {
            return false;
        } else {
            // The instanceof test rejects null and other types, and the identity check then skips
            // building both lists.
            return this == other ? true : AppUtils.deepEquals(asList(), ((PlayerSettings) other).asList());
        }
    }

    @Override
    public final int hashCode() {
        return asList().hashCode();
    }

    @Override
    public final String toString() {
        return "PlayerSettings(enableTunneling=" + this.enableTunneling + ", skipTypes=" + this.skipTypes + ", themeColor=" + this.themeColor + ", skipForward=" + this.skipForward + ", skipBackward=" + this.skipBackward + ", autoNextType=" + this.autoNextType + ", acceptedOrientations=" + this.acceptedOrientations + ", fillScreen=" + this.fillScreen + ", videoFit=" + this.videoFit + ", screensaver=" + this.screensaver + ")";
    }
}
