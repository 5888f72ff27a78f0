// The name for Compose ui-text's GenericFontFamily.
package fonts

typealias GenericFamily = androidx.compose.ui.text.font.GenericFontFamily
