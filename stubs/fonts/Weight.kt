// The name for Compose ui-text's FontWeight.
package fonts

typealias Weight = androidx.compose.ui.text.font.FontWeight
