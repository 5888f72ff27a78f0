// The R8 member names that DeferredDispatch and TypedFactory call on classes defined elsewhere: androidx.work's
// WorkSpec.calculateNextRunTime (C2.w_2.j) and emoji2's DefaultEmojiCompatConfig.create (PlayerUiUtils.q).
package app.dispatch

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import com.google.common.util.concurrent.PlayerUiUtils

/**
 * androidx.work's WorkSpec.calculateNextRunTime: when a unit of work should next run. backoffPolicy is R8's
 * unboxed BackoffPolicy (1 exponential, 2 linear).
 */
fun C2.w_2.j(
    isBackedOff: Boolean, runAttemptCount: Int, backoffPolicy: Int, backoffDelayDuration: Long,
    lastEnqueueTime: Long, periodCount: Int, isPeriodic: Boolean, initialDelay: Long, flexDuration: Long,
    intervalDuration: Long, nextScheduleTimeOverride: Long,
): Long {
    if (nextScheduleTimeOverride != Long.MAX_VALUE && isPeriodic) {
        if (periodCount == 0) return nextScheduleTimeOverride
        val earliest = lastEnqueueTime + 15 * 60 * 1000L
        return if (nextScheduleTimeOverride < earliest) earliest else nextScheduleTimeOverride
    }
    if (isBackedOff) {
        val delay = if (backoffPolicy == 2) backoffDelayDuration * runAttemptCount
        else Math.scalb(backoffDelayDuration.toFloat(), runAttemptCount - 1).toLong()
        return lastEnqueueTime + delay.coerceAtMost(5 * 60 * 60 * 1000L)
    }
    if (isPeriodic) {
        var schedule = if (periodCount == 0) lastEnqueueTime + initialDelay else lastEnqueueTime + intervalDuration
        if (flexDuration != intervalDuration && periodCount == 0) schedule += intervalDuration - flexDuration
        return schedule
    }
    if (lastEnqueueTime == -1L) return Long.MAX_VALUE
    return lastEnqueueTime + initialDelay
}

/**
 * emoji2's DefaultEmojiCompatConfig.create: a font-request config when a system app provides the emoji font,
 * else null.
 */
fun PlayerUiUtils.q(context: Context): FontRequestEmojiCompatConfig? {
    val providers = context.packageManager.queryIntentContentProviders(Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0)
    val provider = providers.firstOrNull {
        it.providerInfo != null && (it.providerInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0
    } ?: return null
    // Unlike emoji2, which builds a FontRequest from the provider's authority, package, query and
    // signing certificates, this stub passes only the authority.
    return FontRequestEmojiCompatConfig(context, provider.providerInfo.authority)
}

/**
 * Sentry's PersistingScopeObserver trace task (an R8 lambda there): stores [spanContext], or the scope's own when
 * null, through the public setTrace.
 */
fun persistTrace(observer: io.sentry.cache.PersistingScopeObserver?, spanContext: io.sentry.SpanContext?, scope: io.sentry.IScope?) =
    observer!!.setTrace(spanContext, scope!!)
