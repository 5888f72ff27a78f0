// Stand-in for material-color-utilities' Hct (hue, chroma, tone colour): holds the three values; the stand-in does no colour-space solving.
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

    public static Hct of(double hue, double chroma, double tone) { return new Hct(hue, chroma, tone); }

    public static Hct of(double hue, double chroma, int tone) { return new Hct(hue, chroma, tone); }

    public double getHue() { return hue; }
    public double getChroma() { return chroma; }
    public double getTone() { return tone; }
}
