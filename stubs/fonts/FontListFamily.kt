// The name for Compose ui-text's FontListFontFamily.
package fonts

typealias FontListFamily = androidx.compose.ui.text.font.FontListFontFamily
