@file:Suppress("FunctionName")

package lifecyclecompose

// Names for lifecycle-runtime-compose: LocalLifecycleOwner.

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

object LifecycleLocals {
    @JvmField val owner: ProvidableCompositionLocal<LifecycleOwner> = androidx.lifecycle.compose.LocalLifecycleOwner
}
