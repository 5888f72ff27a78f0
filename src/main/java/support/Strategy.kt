/*
 * Strategy is an abstract base with no instance members; its companion gives the player screen two
 * helpers.
 */
@file:Suppress("UNCHECKED_CAST")

package support

// support.Strategy: an unknown library's strategy base (PlayerBridge.createStrategy picks one of its two kinds); its
// companion holds two helpers the player screen calls under this name: materializeModifier and listOf.

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.google.common.util.concurrent.InlineLayouts

abstract class Strategy {
    companion object {
        /** Resolves the composed parts of [modifier] for a node laid out by hand. */
        fun materialize(composer: Composer, modifier: Modifier): Modifier = InlineLayouts.materializeModifier(composer, modifier)

        /**
         * asList wraps the array without copying it, so later writes to the array show in the
         * list, and the list cannot change size.
         */
        fun <T> toList(elements: Array<T>): List<T> = elements.asList()
    }
}
