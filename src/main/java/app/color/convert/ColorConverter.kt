/*
 * Converts colour values between sRGB byte channels (0–255), linear channels scaled to 0–100, XYZ
 * and CIELAB lightness. srgbByteToLinearPercent and toSrgbByte are inverse transfer curves, and
 * multiplyRow applies a 3×3 matrix such as rgbToXyzMatrix to a linear triple. labPivot and
 * labLightnessToY are the forward and inverse forms of the Lab f function. The object holds only
 * constant tables, so its functions can be called in any order.
 */
package app.color.convert

import kotlin.math.pow
import kotlin.math.round

object ColorConverter {
    /**
     * Each row yields X, Y or Z from linear R, G, B; the Y row sums to 1.0, so white (100, 100,
     * 100) gives Y = 100.
     */
    val rgbToXyzMatrix = arrayOf(
        doubleArrayOf(0.41233895, 0.35762064, 0.18051042),
        doubleArrayOf(0.2126, 0.7152, 0.0722),
        doubleArrayOf(0.01932141, 0.11916382, 0.95034478),
    )

    // D65 white point in XYZ, with Y scaled to 100.
    val whitePointD65 = doubleArrayOf(95.047, 100.0, 108.883)

    fun toSrgbByte(linearChannel: Double): Int {
        val normalized = linearChannel / 100.0
        val encoded = if (normalized <= 0.0031308) {
            normalized * 12.92
        } else {
            1.055 * normalized.pow(1.0 / 2.4) - 0.055
        }
        // Worked value: input 100 gives normalized 1.0, encoded 1.055 − 0.055 = 1.0 and 255;
        // out-of-range inputs are clamped to 0..255 after rounding.
        return round(encoded * 255.0).coerceIn(0.0, 255.0).toInt()
    }

    // 0.008856451679035631 is the CIE epsilon (216/24389), 903.2962962962963 the kappa (24389/27).
    fun labPivot(value: Double): Double {
        // Below epsilon the linear branch is used, so 0 maps to 16/116 ≈ 0.138 and not to 0.
        return if (value > 0.008856451679035631) {
            value.pow(1.0 / 3.0)
        } else {
            (value * 903.2962962962963 + 16) / 116
        }
    }

    fun srgbByteToLinearPercent(channel: Int): Double {
        val normalized = channel / 255.0
        // Inverse of toSrgbByte: 255 gives 1.0 and then 100.0, while 0 stays 0 through the linear
        // branch.
        val linear = if (normalized <= 0.040449936) {
            normalized / 12.92
        } else {
            ((normalized + 0.055) / 1.055).pow(2.4)
        }
        return linear * 100.0
    }

    fun multiplyRow(row: DoubleArray, matrix: Array<DoubleArray>): DoubleArray {
        // Output component i is the dot product of matrix row i with the input, so this is the
        // matrix times a column vector.
        return doubleArrayOf(
            row[0] * matrix[0][0] + row[1] * matrix[0][1] + row[2] * matrix[0][2],
            row[0] * matrix[1][0] + row[1] * matrix[1][1] + row[2] * matrix[1][2],
            row[0] * matrix[2][0] + row[1] * matrix[2][1] + row[2] * matrix[2][2],
        )
    }

    fun labLightnessToY(lightness: Double): Double {
        val fY = (lightness + 16.0) / 116.0
        val cubed = fY * fY * fY
        // L = 100 gives fY = 1, cubed 1 and Y = 100; L = 0 gives a cube of about 0.0026, below
        // epsilon, so (16 − 16)/kappa = 0.
        val xyzY = if (cubed > 0.008856451679035631) {
            cubed
        } else {
            (116 * fY - 16) / 903.2962962962963
        }
        return xyzY * 100.0
    }
}
