// Stand-in for material-color-utilities' Hct (hue, chroma, tone colour): holds the three values; of() keeps them
// as given, fromInt()/toInt() convert through HctSolver's CIELAB approximation (tone is L*).
package com.google.android.material.color.utilities;

public final class Hct {
    private final double hue;
    private final double chroma;
    private final double tone;

    private Hct(double hue, double chroma, double tone) {
        this.hue = hue;
        this.chroma = chroma;
        this.tone = tone;
    }

    /**
     * The values are kept as given, unlike the library's Hct, whose values always come from the
     * gamut-mapped sRGB colour.
     */
    public static Hct of(double hue, double chroma, double tone) { return new Hct(hue, chroma, tone); }

    public static Hct of(double hue, double chroma, int tone) { return new Hct(hue, chroma, tone); }

    /** The hue, chroma and tone of an sRGB colour (CIELAB L*, C*ab and h*ab in the stand-in). */
    public static Hct fromInt(int argb) {
        double[] lch = HctSolver.lchFromArgb(argb);
        return new Hct(lch[2], lch[1], lch[0]);
    }

    /** The sRGB colour nearest to this hue and tone, with the chroma reduced to what sRGB can show. */
    public int toInt() { return HctSolver.solveToInt(hue, chroma, tone); }

    public double getHue() { return hue; }
    public double getChroma() { return chroma; }
    public double getTone() { return tone; }
}
