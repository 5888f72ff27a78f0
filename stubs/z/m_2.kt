// Stand-in, under its R8 name, for Compose foundation's Modifier.clickable as Java code calls it (its Role
// parameter is a value class, so the real function cannot be called by name from Java).
package z

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier

object m_2 {
    /**
     * Role is always null here, while Compose's clickable accepts any Role.
     */
    @JvmStatic
    fun clickable(
        modifier: Modifier,
        interactionSource: MutableInteractionSource?,
        indication: Indication?,
        enabled: Boolean,
        onClickLabel: String?,
        onClick: () -> Unit,
    ): Modifier = modifier.clickable(interactionSource, indication, enabled, onClickLabel, null, onClick)
}
