/*
 * Ranks colours by a warm/cold temperature computed in CIELAB, for one input Hct at that input's
 * chroma and tone. hueRing solves an Hct for every whole hue from 0 through 360, temperatureMap
 * scores those plus the input, and sortedHcts orders them from coldest to warmest, which gives
 * first and last. Each getter computes its value once, keeps it in its cache field, and calls the
 * getters it depends on. getTemperatureFactor places a mapped colour on a 0..1 scale between first
 * and last.
 */
package color.temperature

import app.color.convert.ColorConverter
import app.util2.SharedUtils
import hct.Hct
import hct.HctSolver
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.pow

class TemperatureCache(
  val input: Hct,
) {

  var cachedHct: Hct? = null

  var sortedHctsCache: MutableList<Hct>? = null
  var hueRingCache: ArrayList<Hct>? = null
  var temperatureMapCache: HashMap<Hct, Double>? = null

  val hueRing: List<Hct>
    get() = hueRingCache ?: run {
      // Gives 361 entries, hue 0.0 to 360.0 in steps of 1. The solved list is passed through
      // SharedUtils.toGroups, and the groups are appended in the order returned.
      val hcts = generateSequence(0.0) { it + 1.0 }.takeWhile { it <= 360.0 }.map { hue ->
        HctSolver.solve(hue, input.chroma, input.tone)
      }.toMutableList()
      ArrayList<Hct>().apply {
        SharedUtils.toGroups(hcts).forEach { addAll(it) }
      }.also { hueRingCache = it }
    }

  val sortedHcts: List<Hct>
    get() = sortedHctsCache ?: hueRing.toMutableList().apply {
      add(input)
      sortWith { hct1, hct2 ->
        temperatureMap[hct1]!!.compareTo(temperatureMap[hct2]!!)
      }
    }.also { sortedHctsCache = it }

  val first: Hct get() = sortedHcts[0]
  val last: Hct get() = sortedHcts[sortedHcts.size - 1]

  val temperatureMap: Map<Hct, Double>
    get() = temperatureMapCache ?: run {
      val hcts = hueRing.toMutableList().apply {
        add(input)
      }
      hcts.associateTo(hashMapOf()) {
        val rgb = it.argb
        val r = ColorConverter.srgbByteToLinearPercent((rgb shr 16) and 0xFF)
        val g = ColorConverter.srgbByteToLinearPercent((rgb shr 8) and 0xFF)
        val b = ColorConverter.srgbByteToLinearPercent(rgb and 0xFF)
        var x = r * ColorConverter.rgbToXyzMatrix[0][0] + g * ColorConverter.rgbToXyzMatrix[0][1] +
          b * ColorConverter.rgbToXyzMatrix[0][2]
        var y = r * ColorConverter.rgbToXyzMatrix[1][0] + g * ColorConverter.rgbToXyzMatrix[1][1] +
          b * ColorConverter.rgbToXyzMatrix[1][2]
        var z = r * ColorConverter.rgbToXyzMatrix[2][0] + g * ColorConverter.rgbToXyzMatrix[2][1] +
          b * ColorConverter.rgbToXyzMatrix[2][2]
        x /= ColorConverter.whitePointD65[0]
        y /= ColorConverter.whitePointD65[1]
        z /= ColorConverter.whitePointD65[2]
        val fx = ColorConverter.labPivot(x)
        val fy = ColorConverter.labPivot(y)
        val fz = ColorConverter.labPivot(z)
        val l = 116 * fy - 16
        val a = 500 * (fx - fy)
        val bb = 200 * (fy - fz)
        // atan2 returns radians; multiplying by 180/π and taking mod 360 gives the hue in degrees
        // within 0..360.
        val h = (atan2(bb, a) * 57.29577951308232).mod(360.0)
        val c = hypot(a, bb)
        // The hue is shifted by 50 degrees and converted back to radians for cos. Chroma 0 gives
        // -0.5 whatever the hue, and so do hues 140 and 320, where the cosine is 0.
        val temperature = -0.5 + 0.02 * c.pow(1.07) * cos((h - 50.0).mod(360.0) * 0.017453292519943295)
        it to temperature
      }.also { temperatureMapCache = it }
    }

  /**
   * hct must be a key of temperatureMap, or the !! throws. Example: first -0.5, last 1.5 and hct
   * 0.5 give 1.0 / 2.0 = 0.5. When first and last share a temperature, the result is 0.5.
   */
  @Suppress("NOTHING_TO_INLINE")
  inline fun getTemperatureFactor(hct: Hct) =
    (temperatureMap[last]!! - temperatureMap[first]!!).let { range ->
      (temperatureMap[hct]!! - temperatureMap[first]!!).let { difference ->
        if (range == 0.0)
          0.5 else difference / range
      }
    }

  /**
   * Two caches are equal when their inputs are equal; the cached lists and map are ignored.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TemperatureCache) return false
    if (input != other.input) return false
    return true
  }

  override fun hashCode(): Int = input.argb

  override fun toString(): String = "TemperatureCache(input=$input)"
}
