// The name for Compose foundation's InteractionSource.
package interaction

typealias InteractionSource = androidx.compose.foundation.interaction.InteractionSource
