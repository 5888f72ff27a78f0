@file:Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")

package material

// Names that the player screen (app.player.ui.PlayerBridge, compiled form) uses for material3 components.

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.lifecycle.LifecycleOwner
import app.player.ui.PlayerBridge
import com.google.common.util.concurrent.composeCall
import com.google.common.util.concurrent.invokeComposable

object IconButtons {
    /** material3 IconButton with [content] (a composable lambda); [disabled] turns it off. */
    fun iconButton(changed: Int, modifier: Modifier?, onClick: () -> Unit, composer: Composer, colors: Any?, interactionSource: Any?, disabled: Boolean, content: Any) =
        composeCall(composer) {
            IconButton(onClick, modifier ?: Modifier, enabled = !disabled) { invokeComposable(content, currentComposer) }
        }
}

/** Restart lambda of PlayerBridge.lifecycleEffect. */
class RestartSixScope(
    private val key: Boolean?,
    private val key2: Any?,
    private val owner: LifecycleOwner?,
    private val effects: Function1<*, *>,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        PlayerBridge.lifecycleEffect(key, key2, owner, effects as (Any?) -> Any?, composer, changed or 1)
    }
}
