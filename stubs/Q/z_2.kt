// Stand-in, under its R8 name, for material3's TypographyTokens (internal in the library), fields in the
// tokens' alphabetical order, read from the public default Typography().
package Q

import O0.K_2
import androidx.compose.material3.Typography

object z_2 {
    private val defaults = Typography()
    @JvmField val a = K_2(defaults.bodyLarge)
    @JvmField val b = K_2(defaults.bodyMedium)
    @JvmField val c = K_2(defaults.bodySmall)
    @JvmField val d = K_2(defaults.displayLarge)
    @JvmField val e = K_2(defaults.displayMedium)
    @JvmField val f = K_2(defaults.displaySmall)
    @JvmField val g = K_2(defaults.headlineLarge)
    @JvmField val h = K_2(defaults.headlineMedium)
    @JvmField val i = K_2(defaults.headlineSmall)
    @JvmField val j = K_2(defaults.labelLarge)
    @JvmField val k = K_2(defaults.labelMedium)
    @JvmField val l = K_2(defaults.labelSmall)
    @JvmField val m = K_2(defaults.titleLarge)
    @JvmField val n = K_2(defaults.titleMedium)
    @JvmField val o = K_2(defaults.titleSmall)
}
