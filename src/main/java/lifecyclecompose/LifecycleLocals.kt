@file:Suppress("FunctionName")

package lifecyclecompose

// Names for lifecycle-runtime-compose: LocalLifecycleOwner and LifecycleResumeEffect's scope.

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope

object LifecycleLocals {
    @JvmField val owner: ProvidableCompositionLocal<LifecycleOwner> = androidx.lifecycle.compose.LocalLifecycleOwner
}

typealias LifecycleState = LifecycleResumePauseEffectScope
