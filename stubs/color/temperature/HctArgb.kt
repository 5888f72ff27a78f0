// The R8 name argb of material-color-utilities' Hct.toInt(), as TemperatureCache reads it.
package color.temperature

import hct.Hct

val Hct.argb: Int get() = toInt()
