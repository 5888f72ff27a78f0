// Own helper: the player's dismissable dialog, a material3 surface of the given width in a Compose Dialog.
@file:JvmName("DismissableDialog")

package app.player.ui2

import androidx.compose.foundation.layout.width
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

@Composable
fun showDismissableDialog(onDismiss: () -> Unit, width: Int = 600, content: @Composable () -> Unit) {
    // Dialog only reports dismissal, on a back press or an outside tap under its default
    // properties. The caller must stop composing this to close it.
    Dialog(onDismissRequest = onDismiss) {
        // width is in dp, so the default gives a 600 dp wide surface; the height follows the
        // content.
        Surface(modifier = Modifier.width(width.dp)) {
            content()
        }
    }
}

/** The explicit-composer form, for decompiled Kotlin callers. */
@Suppress("UNCHECKED_CAST")
fun showDismissableDialog(onDismiss: () -> Unit, width: Int, content: Any, composer: Composer, changed: Int, defaults: Int) {
    // composeWith keeps only the force bit of changed.
    composeWith(composer, changed) { showDismissableDialog(onDismiss, width, content as @Composable () -> Unit) }
}
