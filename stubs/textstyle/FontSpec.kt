// The name textstyle.FontSpec stands for Compose ui-text's SpanStyle.
package textstyle

typealias FontSpec = androidx.compose.ui.text.SpanStyle
