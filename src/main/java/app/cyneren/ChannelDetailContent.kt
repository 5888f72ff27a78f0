package app.cyneren

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import unnamed.GuideChannel
import unnamed.GuideProgram

/**
 * Dialog for one program. The confirm button shows title and runs titleSlot. The dismiss button,
 * labelled with the passed decline text, and tapping outside both run leadingSlot.
 */
internal class ChannelDetailContent(
    private val leadingSlot: ClickAction,
    private val titleSlot: ClickAction,
    private val title: String,
    private val program: GuideProgram,
    private val channel: GuideChannel
) : ComposableFunction3<String, Composer?, Int, Unit> {
    override fun invoke(
        decline: String,
        composer: Composer?,
        changed: Int
    ) = composeWith(composer, changed) {

        // onDismissRequest and the dismiss button share leadingSlot, so closing the dialog either
        // way has the same effect.
        AlertDialog(
            onDismissRequest = leadingSlot,
            confirmButton = {
                TextButton(onClick = titleSlot) { Text(title) }
            },
            dismissButton = {
                TextButton(onClick = leadingSlot) { Text(decline) }
            },
            icon = { Icon(Icons.Default.PlayArrow, contentDescription = null) },
            title = { Text(program.name) },
            shape = RoundedCornerShape(12)
        )

    }
}
