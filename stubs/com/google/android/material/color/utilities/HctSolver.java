// Stand-in for material-color-utilities' HctSolver: solves in CIELAB LCh instead of CAM16 (tone is L* in both),
// reducing chroma by bisection until the colour fits in sRGB.
package com.google.android.material.color.utilities;

public final class HctSolver {
    private static final double[][] SRGB_TO_XYZ = {
        {0.41233895, 0.35762064, 0.18051042},
        {0.2126, 0.7152, 0.0722},
        {0.01932141, 0.11916382, 0.95034478},
    };
    private static final double[][] XYZ_TO_SRGB = {
        {3.2413774792388685, -1.5376652402851851, -0.49885366846268053},
        {-0.9691452513005321, 1.8758853451067872, 0.04156585616912061},
        {0.05562093689691305, -0.20395524564742123, 1.0571799111220335},
    };
    private static final double[] WHITE_POINT_D65 = {95.047, 100.0, 108.883};

    private HctSolver() {}

    /** An ARGB colour with the given hue (degrees), chroma and L*; out-of-gamut chroma is reduced. */
    public static int solveToInt(double hueDegrees, double chroma, double lstar) {
        double[] rgb = linearRgb(lstar, chroma, hueDegrees);
        if (!inGamut(rgb)) {
            double low = 0.0;
            double high = chroma;
            // Each halving keeps low on the in-gamut side, so after 30 steps low lies within
            // chroma/2^30 of where inGamut starts failing; as in the library, hue and L* stay
            // fixed and only the chroma drops.
            for (int i = 0; i < 30; i++) {
                double mid = (low + high) / 2.0;
                if (inGamut(linearRgb(lstar, mid, hueDegrees))) low = mid; else high = mid;
            }
            rgb = linearRgb(lstar, low, hueDegrees);
        }
        return 0xFF000000 | (delinearized(rgb[0]) << 16) | (delinearized(rgb[1]) << 8) | delinearized(rgb[2]);
    }

    /** {L*, C*, h} of an ARGB colour. */
    static double[] lchFromArgb(int argb) {
        double r = linearized((argb >> 16) & 0xFF);
        double g = linearized((argb >> 8) & 0xFF);
        double b = linearized(argb & 0xFF);
        double[] f = new double[3];
        for (int i = 0; i < 3; i++) {
            double v = (SRGB_TO_XYZ[i][0] * r + SRGB_TO_XYZ[i][1] * g + SRGB_TO_XYZ[i][2] * b) / WHITE_POINT_D65[i];
            f[i] = v > 216.0 / 24389.0 ? Math.cbrt(v) : (24389.0 / 27.0 * v + 16.0) / 116.0;
        }
        double l = 116.0 * f[1] - 16.0;
        double a = 500.0 * (f[0] - f[1]);
        double bb = 200.0 * (f[1] - f[2]);
        double hue = Math.toDegrees(Math.atan2(bb, a));
        return new double[] {l, Math.hypot(a, bb), hue < 0 ? hue + 360.0 : hue};
    }

    private static double[] linearRgb(double lstar, double chroma, double hueDegrees) {
        double hue = Math.toRadians(hueDegrees);
        double fy = (lstar + 16.0) / 116.0;
        double[] f = {fy + chroma * Math.cos(hue) / 500.0, fy, fy - chroma * Math.sin(hue) / 200.0};
        double[] xyz = new double[3];
        for (int i = 0; i < 3; i++) {
            double cube = f[i] * f[i] * f[i];
            xyz[i] = WHITE_POINT_D65[i] * (cube > 216.0 / 24389.0 ? cube : (116.0 * f[i] - 16.0) / (24389.0 / 27.0));
        }
        double[] rgb = new double[3];
        for (int i = 0; i < 3; i++) {
            rgb[i] = XYZ_TO_SRGB[i][0] * xyz[0] + XYZ_TO_SRGB[i][1] * xyz[1] + XYZ_TO_SRGB[i][2] * xyz[2];
        }
        return rgb;
    }

    private static boolean inGamut(double[] rgb) {
        for (double c : rgb) if (c < -0.01 || c > 100.01) return false;
        return true;
    }

    private static double linearized(int channel) {
        double n = channel / 255.0;
        return (n <= 0.040449936 ? n / 12.92 : Math.pow((n + 0.055) / 1.055, 2.4)) * 100.0;
    }

    private static int delinearized(double linear) {
        double n = linear / 100.0;
        double e = n <= 0.0031308 ? n * 12.92 : 1.055 * Math.pow(n, 1.0 / 2.4) - 0.055;
        return (int) Math.max(0, Math.min(255, Math.round(e * 255.0)));
    }
}
