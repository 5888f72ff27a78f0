// Stand-in for Compose ui-text's DefaultFontFamily, whose class is internal: no family implements this
// marker, because FontRequest keeps FontFamily.Default (the only DefaultFontFamily) as a null family.
package fonts

interface DefaultFamily
