// Stand-in for Compose ui-text's resolve-typeface lambda (Android-only), which holds the paragraph's font context.
package provider

class TypefaceProvider(@JvmField val fontContext: Any)
