// Stand-in for Compose ui-text's internal FontFamilyResolverImpl: only the members this project calls.
package fonts

import common.FontLoader

/**
 * What font resolution works with: the font loader, the adapter for font-list families, the adapter
 * for platform families and the typeface used when nothing else loads.
 */
class FontResolver(
    val loader: FontLoader,
    val asyncAdapter: AsyncFontAdapter,
    val platformHolder: PlatformHolder,
    val fallback: (FontRequest) -> Any?,
)

/** Holds the platform family adapter. */
class PlatformHolder(val adapter: PlatformAdapter)
