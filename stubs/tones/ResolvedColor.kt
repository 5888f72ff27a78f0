// Stand-in for material-color-utilities' resolved colour (Hct.toInt()): its ARGB.
package tones

class ResolvedColor(val argb: Int)
