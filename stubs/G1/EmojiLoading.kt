// Stand-in for androidx.emoji2's MetadataRepoLoader (k_2), FontRequestMetadataLoader (s_2) and the callback that
// BackgroundDefaultLoader wraps around the caller's (n_2), under their R8 names.
package G1

import android.content.Context
import android.text.InputFilter
import androidx.emoji2.text.MetadataRepo
import com.google.common.util.concurrent.UiUtils
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor

fun interface k_2 {
    /** Loads the metadata and reports to [callback]. */
    fun a(callback: UiUtils)
}

/** Loads the emoji font from the font provider [authority]; d is its lock, f the executor it loads on. */
class s_2(private val context: Context, private val authority: String) : k_2 {
    @JvmField val d = Any()
    @JvmField var f: Executor? = null
    private var callback: UiUtils? = null

    override fun a(callback: UiUtils) {
        val executor: Executor
        synchronized(d) {
            this.callback = callback
            // With no executor set, load runs on the calling thread, unlike the library, which
            // then creates its own background executor.
            executor = f ?: Executor { it.run() }
        }
        executor.execute { load() }
    }

    private fun load() {
        val target = synchronized(d) { callback } ?: return
        // This host has no font provider process to fetch the font from.
        target.onFailed(RuntimeException("Cannot fetch the emoji font from $authority in ${context.packageName}"))
    }
}

/** Passes the result to [delivery], then shuts [executor] down. */
class n_2(private val delivery: UiUtils, private val executor: ThreadPoolExecutor) : UiUtils(0) {
    override fun onLoaded(record: MetadataRepo) {
        try {
            delivery.onLoaded(record)
        } finally {
            executor.shutdown()
        }
    }

    override fun onFailed(throwable: Throwable) {
        try {
            delivery.onFailed(throwable)
        } finally {
            executor.shutdown()
        }
    }

    override fun setAllCaps(value: Boolean) = delivery.setAllCaps(value)

    override fun setEnabled(value: Boolean) = delivery.setEnabled(value)

    override fun getFilters(filters: Array<InputFilter>): Array<InputFilter> = delivery.getFilters(filters)
}
