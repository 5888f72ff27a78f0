// Stand-in for material-color-utilities' TonalPalette and its KeyColor search state (hue, requested chroma, chroma reachable at a tone).
package com.google.android.material.color.utilities;

public final class TonalPalette {
    public final double hue;
    public final double chroma;
    public final Hct keyColor;

    public TonalPalette(double hue, double chroma, Hct keyColor) {
        this.hue = hue;
        this.chroma = chroma;
        this.keyColor = keyColor;
    }

    public static final class KeyColor {
        private static final double MAX_CHROMA_VALUE = 200.0;
        private final double origin;
        private final double target;

        /** origin is the hue, target the requested chroma. */
        public KeyColor(double origin, double target) {
            this.origin = origin;
            this.target = target;
        }

        public double getOrigin() { return origin; }
        public double getTarget() { return target; }

        /** The highest chroma reachable at the given tone (here the chroma the stand-in Hct keeps). */
        public double valueAt(int tone) { return Hct.of(origin, MAX_CHROMA_VALUE, tone).getChroma(); }
    }
}
