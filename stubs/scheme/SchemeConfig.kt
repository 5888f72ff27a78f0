// Stand-in for material-color-utilities' DynamicScheme (not served here): its source colour, dark flag and spec version.
package scheme

import palette.SpecVersion

data class SchemeConfig(val sourceArgb: Int, val isDark: Boolean, val specVersion: SpecVersion)
