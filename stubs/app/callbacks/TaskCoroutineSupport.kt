// Stand-ins for static helpers TaskCoroutine calls under merged names: ListenableFuture await and
// Density's Dp conversion.
package app.callbacks

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import com.google.common.util.concurrent.MoreExecutors
import com.google.common.util.concurrent.PlayerUiUtils
import foundation.PendingFuture
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.ExecutionException
import kotlin.coroutines.resume

/**
 * Waits for [future] without blocking and hands its value, or its failure, to [receiver]. Cancelling the waiting
 * coroutine cancels the future.
 */
suspend fun PlayerUiUtils.awaitFuture(future: PendingFuture, receiver: FutureReceiver) {
    val outcome = suspendCancellableCoroutine<Result<Any?>> { cont ->
        future.addListener({
            val result = try {
                Result.success(future.get())
            } catch (e: ExecutionException) {
                Result.failure(e.cause ?: e)
            } catch (e: Throwable) {
                Result.failure(e)
            }
            cont.resume(result)
        }, MoreExecutors.directExecutor())
        cont.invokeOnCancellation { future.cancel(false) }
    }
    receiver.onResult(outcome)
}

/** [dp] in pixels at this density. */
fun Density.toPx(dp: Dp): Float = dp.toPx()
