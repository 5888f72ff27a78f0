/*
 * Immutable subtitle styling values, four doubles and four longs, with equality and hashing over
 * the eight-element list from asList.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import app.util.AppUtils;

import java.util.List;

public final class SubtitleSettings {
    public final double fontSize;
    public final long fontWeight;
    public final double verticalOffset;
    public final long color;
    public final long outlineColor;
    public final double outlineSize;
    public final long backgroundColor;
    public final double shadow;

    /**
     * Stores the values exactly as passed; no range is checked for sizes, offsets or colors.
     */
    public SubtitleSettings(double fontSize, long fontWeight, double verticalOffset, long color, long outlineColor, double outlineSize, long backgroundColor, double shadow) {
        this.fontSize = fontSize;
        this.fontWeight = fontWeight;
        this.verticalOffset = verticalOffset;
        this.color = color;
        this.outlineColor = outlineColor;
        this.outlineSize = outlineSize;
        this.backgroundColor = backgroundColor;
        this.shadow = shadow;
    }

    public final List asList() {
        // Doubles are boxed to Double, whose hashCode differs for 0.0 and -0.0, so those two
        // fontSize values give different hashes.
        return CollectionsKt.listOf(new Object[]{fontSize, fontWeight, verticalOffset, color, outlineColor, outlineSize, backgroundColor, shadow});
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof SubtitleSettings)) {
            return false;
        } else {
            // The instanceof test rejects null and other types, and all eight values must then
            // match.
            return this == other ? true : AppUtils.deepEquals(asList(), ((SubtitleSettings) other).asList());
        }
    }

    @Override
    public final int hashCode() {
        return asList().hashCode();
    }

    @Override
    public final String toString() {
        return "SubtitleSettings(fontSize=" + this.fontSize + ", fontWeight=" + this.fontWeight + ", verticalOffset=" + this.verticalOffset + ", color=" + this.color + ", outlineColor=" + this.outlineColor + ", outlineSize=" + this.outlineSize + ", backgroundColor=" + this.backgroundColor + ", shadow=" + this.shadow + ")";
    }
}
