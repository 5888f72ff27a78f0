// Stand-in for androidx.emoji2's MetadataRepoLoader (k_2), FontRequestMetadataLoader (s_2) and the callback that
// BackgroundDefaultLoader wraps around the caller's (n_2), under their R8 names.
package G1

import android.content.Context
import android.text.InputFilter
import androidx.emoji2.text.MetadataRepo
import com.google.common.util.concurrent.y_2
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor

fun interface k_2 {
    /** Loads the metadata and reports to [callback]. */
    fun a(callback: y_2)
}

/** Loads the emoji font from the font provider [authority]; d is its lock, f the executor it loads on. */
class s_2(private val context: Context, private val authority: String) : k_2 {
    @JvmField val d = Any()
    @JvmField var f: Executor? = null
    private var callback: y_2? = null

    override fun a(callback: y_2) {
        val executor: Executor
        synchronized(d) {
            this.callback = callback
            executor = f ?: Executor { it.run() }
        }
        executor.execute { load() }
    }

    private fun load() {
        val target = synchronized(d) { callback } ?: return
        // This host has no font provider process to fetch the font from.
        target.z(RuntimeException("Cannot fetch the emoji font from $authority in ${context.packageName}"))
    }
}

/** Passes the result to [delivery], then shuts [executor] down. */
class n_2(private val delivery: y_2, private val executor: ThreadPoolExecutor) : y_2(0) {
    override fun A(record: MetadataRepo) {
        try {
            delivery.A(record)
        } finally {
            executor.shutdown()
        }
    }

    override fun z(throwable: Throwable) {
        try {
            delivery.z(throwable)
        } finally {
            executor.shutdown()
        }
    }

    override fun E(value: Boolean) = delivery.E(value)

    override fun F(value: Boolean) = delivery.F(value)

    override fun t(filters: Array<InputFilter>): Array<InputFilter> = delivery.t(filters)
}
