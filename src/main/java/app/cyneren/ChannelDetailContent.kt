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
import androidx.compose.runtime.remember
import app.callbacks.SwitchLambda
import app.player2.composable
import app.util.Translations
import unnamed.GuideChannel
import unnamed.GuideProgram

/**
 * Dialog for one program. The confirm button shows confirmLabel and runs onConfirm. The dismiss button,
 * labelled with the passed decline text, and tapping outside both run onDismiss.
 * The heading is Dart's switchChannel label, the text Dart's switchChannelDesc for program and channel.
 */
internal class ChannelDetailContent(
    private val onDismiss: () -> Unit,
    private val onConfirm: () -> Unit,
    private val confirmLabel: String,
    private val program: GuideProgram,
    private val channel: GuideChannel
) : (String, Composer?, Int) -> Unit {
    override fun invoke(
        decline: String,
        composer: Composer?,
        changed: Int
    ) = composeWith(composer, changed) {

        // onDismissRequest and the dismiss button share onDismiss, so closing the dialog either
        // way has the same effect.
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(onClick = onConfirm) { Text(confirmLabel) }
            },
            dismissButton = {
                TextButton(onClick = onDismiss) { Text(decline) }
            },
            icon = { Icon(Icons.Default.PlayArrow, contentDescription = null) },
            title = ComposableSingletons.switchChannelLabelLambda.composable(),
            text = {
                // Kept while the dialog shows this program and channel, so Dart is asked once.
                val describe = remember(program, channel) { SwitchLambda(program, channel, 19) }
                Translations.Label(describe.composable()) { Text(it) }
            },
            shape = RoundedCornerShape(12)
        )

    }
}
