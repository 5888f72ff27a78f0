// The name for Compose ui-text's ResourceFont.
package fonts

typealias ResFont = androidx.compose.ui.text.font.ResourceFont
