// Stand-in for material-color-utilities' DynamicColor and ColorSpecs (not served here): only the members this project calls.
package palette

import scheme.SchemeConfig
import tones.ResolvedColor

/** A colour role: its ARGB for a scheme, an optional opacity for a scheme, and a small per-scheme cache. */
class DynamicRole(
    val name: String,
    val argbFor: (SchemeConfig) -> Int,
    val opacity: ((SchemeConfig) -> Double?)? = null,
) {
    val cache: HashMap<SchemeConfig, ResolvedColor?> = HashMap()
}

enum class SpecVersion { SPEC_2021, SPEC_2025 }

/** Resolves a role for a scheme. */
fun interface ColorSpec {
    fun resolve(role: DynamicRole, scheme: SchemeConfig): ResolvedColor
}

object ColorSpecs {
    /**
     * Both specs resolve alike here; material-color-utilities' 2021 and 2025 specs can differ.
     */
    @JvmField val baseline: ColorSpec = ColorSpec { role, scheme -> ResolvedColor(role.argbFor(scheme)) }
    @JvmField val latest: ColorSpec = ColorSpec { role, scheme -> ResolvedColor(role.argbFor(scheme)) }
}
