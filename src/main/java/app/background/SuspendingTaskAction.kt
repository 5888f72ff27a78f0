/*
 * Gathers twelve two-argument suspend lambdas in one class, each selected by kind. They cover a
 * data store version check, WorkManager lookup and cancellation by task tag, and a content
 * resolver path query. Others open a URL connection, set Compose state, run a socket accept loop
 * and make an interruptible blocking call. The last writes a preferences value. invoke passes its
 * first argument and completion to create, which builds a fresh instance of the same kind and runs
 * its body at once. No body here returns a suspension marker.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.background

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.util.Log
import app.action.DeferredAction
import com.bbflight.background_downloader.BDPlugin
import androidx.datastore.preferences.core.MutablePreferences
import com.google.firebase.sessions.FirebaseSessionDataKeys
import app.stream.TdlibHttpBridgeServer
import app.ui.StateUpdater
import androidx.compose.runtime.MutableState
import androidx.work.WorkManager
import java.net.Proxy
import java.net.ServerSocket
import java.net.Socket
import java.net.URL
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import mobile.PlaybackSession

private typealias VersionedState = androidx.datastore.core.State<*>
private typealias LoadedState = androidx.datastore.core.Data<*>
/**
 * A plain non-suspending function that kind 10 calls on the current thread.
 */
private typealias BlockingTask = () -> Any?

/**
 * Two-argument suspend lambdas sharing one class; [kind] selects the body.
 * [argument] is the lambda's first argument (or first captured value), [captured] the captured value.
 */
internal class SuspendingTaskAction : SuspendLambda, Function2<Any?, Any?, Any?> {
    val kind: Int
    val captured: Any?
    var argument: Any? = null

    constructor(captured: Any?, completion: Continuation<*>?, kind: Int) : super(2, completion as Continuation<Any?>?) {
        this.kind = kind
        this.captured = captured
    }

    // Used when both values are fixed up front. The other constructor leaves argument null until
    // create fills it.
    constructor(argument: Any?, captured: Any?, completion: Continuation<*>?, kind: Int) : super(2, completion as Continuation<Any?>?) {
        this.kind = kind
        this.argument = argument
        this.captured = captured
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Kinds 0, 8, 10 and 11 take the invoke argument as argument. Every other kind copies
        // argument from this instance, so for those kinds the invoke argument is dropped. Kinds
        // outside 0 to 10 all become 11.
        val action: SuspendingTaskAction = when (kind) {
            0 -> {
                val created = SuspendingTaskAction(captured, completion, 0)
                created.argument = value
                created
            }
            1 -> SuspendingTaskAction(argument, captured, completion, 1)
            2 -> SuspendingTaskAction(argument, captured, completion, 2)
            3 -> SuspendingTaskAction(argument, captured, completion, 3)
            4 -> SuspendingTaskAction(argument, captured, completion, 4)
            5 -> SuspendingTaskAction(argument, captured, completion, 5)
            6 -> SuspendingTaskAction(argument, captured, completion, 6)
            7 -> SuspendingTaskAction(argument, captured, completion, 7)
            8 -> {
                val created = SuspendingTaskAction(captured, completion, 8)
                created.argument = value
                created
            }
            9 -> SuspendingTaskAction(argument, captured, completion, 9)
            10 -> {
                val created = SuspendingTaskAction(captured, completion, 10)
                created.argument = value
                created
            }
            else -> {
                val created = SuspendingTaskAction(captured, completion, 11)
                created.argument = value
                created
            }
        }
        return action as Continuation<Unit>
    }

    // Kinds 0 to 4 and 10 return the body's value. Kinds 5 to 9 and 11 discard it and return Unit.
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> return (create(p1, p2 as Continuation<*>) as SuspendingTaskAction).invokeSuspend(Result.success(Unit))
            1 -> return (create(p1, p2 as Continuation<*>) as SuspendingTaskAction).invokeSuspend(Result.success(Unit))
            2 -> return (create(p1, p2 as Continuation<*>) as SuspendingTaskAction).invokeSuspend(Result.success(Unit))
            3 -> return (create(p1, p2 as Continuation<*>) as SuspendingTaskAction).invokeSuspend(Result.success(Unit))
            4 -> return (create(p1, p2 as Continuation<*>) as SuspendingTaskAction).invokeSuspend(Result.success(Unit))
            5 -> {
                val action = create(p1, p2 as Continuation<*>) as SuspendingTaskAction
                action.invokeSuspend(Result.success(Unit))
                return Unit
            }
            6 -> {
                val action = create(p1, p2 as Continuation<*>) as SuspendingTaskAction
                action.invokeSuspend(Result.success(Unit))
                return Unit
            }
            7 -> {
                val action = create(p1, p2 as Continuation<*>) as SuspendingTaskAction
                action.invokeSuspend(Result.success(Unit))
                return Unit
            }
            8 -> {
                val action = create(p1, p2 as Continuation<*>) as SuspendingTaskAction
                action.invokeSuspend(Result.success(Unit))
                return Unit
            }
            9 -> {
                val action = create(p1, p2 as Continuation<*>) as SuspendingTaskAction
                action.invokeSuspend(Result.success(Unit))
                return Unit
            }
            10 -> return (create(p1, p2 as Continuation<*>) as SuspendingTaskAction).invokeSuspend(Result.success(Unit))
            else -> {
                val action = create(p1, p2 as Continuation<*>) as SuspendingTaskAction
                action.invokeSuspend(Result.success(Unit))
                return Unit
            }
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {
            0 -> {
                result.throwOnFailure()
                val state = argument as VersionedState
                // True only when the new state is loaded data whose version is no higher than the
                // captured state's. For example, 3 against 5 gives true, and 6 against 5 gives
                // false.
                return state is LoadedState && state.version <= (captured as VersionedState).version
            }
            1 -> {
                result.throwOnFailure()
                // get() blocks the thread until the WorkManager future completes, and rethrows its
                // failure wrapped in ExecutionException.
                return (argument as WorkManager).getWorkInfosByTag("taskId=" + (captured as String)).get()
            }
            2 -> {
                val taskId = captured as String
                result.throwOnFailure()
                val context: Context = (argument as BDPlugin).applicationContext
                // The tag is built exactly as in kind 1, so both kinds address the same tasks.
                val operation = WorkManager.getInstance(context).cancelAllWorkByTag("taskId=$taskId")
                var outcome: Any? = operation
                try {
                    // On success the operation's result is returned. Any throwable from get is
                    // caught, and the int from Log.w is returned instead, so the caller never sees
                    // the failure.
                    outcome = operation.result.get()
                } catch (e: Throwable) {
                    val written = Log.w("BackgroundDownloader",
                            "Could not kill task wih id $taskId in operation: $outcome")
                    outcome = written
                }
                return outcome
            }
            3 -> {
                result.throwOnFailure()
                var path: String? = null
                // A null cursor or an empty result leaves path null, and use closes the cursor in
                // every case.
                val cursor: Cursor? = (argument as Context).contentResolver.query(captured as Uri, arrayOf("_data"), null, null, null)
                cursor?.use {
                    if (it.moveToFirst()) {
                        // getColumnIndexOrThrow throws IllegalArgumentException if the provider
                        // has no such column.
                        path = it.getString(it.getColumnIndexOrThrow("_data"))
                    }
                }
                return path
            }
            4 -> {
                result.throwOnFailure()
                val url = argument as URL
                val proxy = captured as Proxy?
                return url.openConnection(proxy ?: Proxy.NO_PROXY)
            }
            5 -> {
                result.throwOnFailure()
                // Any non-null argument triggers the action; its value is not otherwise read.
                if (argument != null) {
                    (captured as DeferredAction).perform()
                }
                return Unit
            }
            6 -> {
                result.throwOnFailure()
                val first = argument as MutableState<Any?>
                val second = captured as MutableState<Any?>
                val value = false
                first.value = value
                second.value = value
                return Unit
            }
            7 -> {
                result.throwOnFailure()
                try {
                    val callback = argument as (Any?) -> Any?
                    val state = captured as MutableState<Any?>
                    // The callback receives a StateUpdater over the captured state. Any Exception
                    // it throws is printed and swallowed, while Errors still propagate.
                    callback.invoke(StateUpdater(state, 5))
                } catch (e: Exception) {
                    println(e)
                }
                return Unit
            }
            8 -> {
                result.throwOnFailure()
                val session = captured as PlaybackSession
                // Any failure from cancelCurrentRead is swallowed, and the lambda completes with
                // Unit either way.
                runCatching { session.cancelCurrentRead() }
                return Unit
            }
            9 -> {
                result.throwOnFailure()
                val server = argument as TdlibHttpBridgeServer
                val socket = captured as ServerSocket
                val running = server.running
                // Accept clients until the server is stopped; each client is handled in its own coroutine.
                while (running.get()) {
                    val client: Socket
                    try {
                        // accept blocks until a client connects. Closing the server socket makes
                        // it throw, which ends the loop through the catch below.
                        client = socket.accept()
                    } catch (e: Exception) {
                        // A failure after running was cleared is treated as the normal stop path
                        // and is not logged.
                        if (running.get()) {
                            Log.w("PLAYERAPP_TDLIB", "TdlibHttpBridgeServer accept failed: " + e.message)
                        }
                        return Unit
                    }
                    // launch returns at once, so a slow client never delays the next accept.
                    // One client's failure ends only that client, and is logged.
                    server.scope.launch { runCatching { server.handleClient(client) }.onFailure { Log.d("PLAYERAPP_TDLIB", "TdlibHttpBridgeServer client ended: ${it.message}") } }
                }
                return Unit
            }
            10 -> {
                result.throwOnFailure()
                val context = (argument as CoroutineScope).coroutineContext
                val task = captured as BlockingTask
                // Runs the blocking call so that cancelling the parent job interrupts the thread.
                try {
                    val threadState = ThreadState()
                    threadState.setup(context.job)
                    try {
                        return task()
                    } finally {
                        // clearInterrupt runs after the task both on return and on throw.
                        threadState.clearInterrupt()
                    }
                } catch (e: InterruptedException) {
                    // An InterruptedException is rethrown as CancellationException with the
                    // original as cause, so coroutine code sees cancellation rather than a
                    // failure.
                    throw CancellationException("Blocking call was interrupted due to parent cancellation")
                            .initCause(e)
                }
            }
            else -> {
                result.throwOnFailure()
                val editor = argument as MutablePreferences
                // Replaces any stored session id in the preferences being edited with the captured
                // string.
                editor[FirebaseSessionDataKeys.SESSION_ID] = captured as String
                return Unit
            }
        }
    }
}
