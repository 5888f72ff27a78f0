// Stand-in for Compose foundation's MutableInteractionSourceImpl (internal there) under its R8 name: a
// MutableInteractionSource whose a emits an interaction.
package B

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource

class i_2 : MutableInteractionSource by MutableInteractionSource() {
    suspend fun a(interaction: Interaction) = emit(interaction)
}
