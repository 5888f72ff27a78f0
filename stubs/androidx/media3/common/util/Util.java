// Stand-in for androidx.media3's Util (not served here): only the members this project calls, two future lambdas
// under their R8 names (c: transformFutureAsync's listener, a: postOrRunWithCompletion's task).
package androidx.media3.common.util;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

public final class Util {
    private Util() {}

    /** Hands the done input's result through function into output, or input's failure to output. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void c(ListenableFuture input, SettableFuture output, AsyncFunction function) {
        Object result;
        try {
            result = Futures.getDone(input);
        } catch (CancellationException e) {
            output.cancel(false);
            return;
        } catch (ExecutionException e) {
            output.setException(e.getCause() != null ? e.getCause() : e);
            return;
        } catch (RuntimeException | Error e) {
            output.setException(e);
            return;
        }
        try {
            output.setFuture(function.apply(result));
        } catch (Throwable e) {
            output.setException(e);
        }
    }

    /** Runs runnable unless output was cancelled, then completes output with successValue (or runnable's failure). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void a(SettableFuture output, Runnable runnable, Object successValue) {
        try {
            if (output.isCancelled()) return;
            runnable.run();
            output.set(successValue);
        } catch (Throwable e) {
            output.setException(e);
        }
    }
}
