// Stand-in for androidx.activity's activity-compose (not served here): LocalActivity, which the host view provides.
package androidx.activity.compose

import android.app.Activity
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/**
 * Without a provider this stub's default is null; the library's default finds the activity through
 * LocalContext.
 */
val LocalActivity: ProvidableCompositionLocal<Activity?> = compositionLocalOf { null }
