/*
 * Runs one of six suspend state machines inside a single SuspendLambda, chosen by the variant
 * field that each constructor sets. The five untyped slots (source, target, owner, extra, result)
 * first carry a variant's inputs and later hold its saved locals across a suspension, while label
 * records where to resume. invoke calls create to build a fresh instance with the same inputs plus
 * the receiver value, then starts it with Result.success(Unit). invokeSuspend routes to a list
 * walk (0), a task-scheduler loop (1), a recomposer run (2), a web-app init-data fetch (3), a
 * database query flow (4) or, for any other value, an image interceptor chain.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.background

import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.Recomposer.State
import runtime.RecomposerInternals
import runtime.RecompositionBlock
import runtime.RunningRecomposers
import android.util.Log
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import app.backgroundtasks.BackgroundBlock
import app.backgroundtasks.QueuedTask
import app.backgroundtasks.TaskScheduler
import app.callbacks.LambdaCallback
import app.callbacks.SuspendCallback
import app.player.video.TdlibBridgeImpl
import coil3.intercept.RealInterceptorChain
import coil3.request.ImageRequest
import coil3.size.Size
import java.io.Serializable
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex

// One class runs several suspend blocks; [variant] selects which one.
class WorkerCoroutine : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Fixed at construction. Three constructors hard-code 0, 1, 2 or 5, and the general
     * constructor takes it as a parameter, which create passes as 3 or 4.
     */
    val variant: Int
    /**
     * The primary input: the list, scheduler, recomposition block, URL string, table-name array or
     * event listener, depending on variant.
     */
    val source: Any?
    var target: Any? = null
    /**
     * An input for variants 3 to 5; variants 0 and 1 reuse it to keep their iterator across
     * suspensions, and variant 2 keeps its observer handle here.
     */
    var owner: Any? = null
    /**
     * Carries the clean-up list, frame clock, callback, callable or placeholder; variant 1 reuses
     * it for the tasks skipped during a pass.
     */
    var extra: Any? = null
    /**
     * Receives the receiver value for variants 2 to 4 and holds the image loader for variant 5;
     * variant 1 keeps the held mutex here between suspensions.
     */
    var result: Any? = null
    /**
     * Starts at 0. Each runner stores the next resume point before a suspending call, and any
     * value a runner does not expect makes it throw IllegalStateException.
     */
    var label = 0

    /**
     * Variant 1 needs only the scheduler, so create copies nothing else for it.
     */
    constructor(scheduler: TaskScheduler, completion: Continuation<Any?>?) : super(2, completion) {
        this.variant = 1
        this.source = scheduler
    }

    /**
     * Variant 0: the list to walk and the list that collects entries.
     */
    constructor(migrations: List<Any?>, cleanUps: ArrayList<Any?>, continuation: Continuation<Any?>?) : super(2, continuation) {
        this.variant = 0
        this.source = migrations
        this.extra = cleanUps
    }

    /**
     * Variant 2: the recomposer goes in target, the block in source and the parent frame clock in
     * extra.
     */
    constructor(recomposer: RecomposerInternals, block: RecompositionBlock, parentFrameClock: MonotonicFrameClock, continuation: Continuation<Any?>?) : super(2, continuation) {
        this.variant = 2
        this.target = recomposer
        this.source = block
        this.extra = parentFrameClock
    }

    /**
     * Shared by variants 3 and 4; typing the third argument as Serializable lets it take both a
     * String? and an Array<String>.
     */
    constructor(first: Any?, second: Any?, third: Serializable?, fourth: Any?, continuation: Continuation<Any?>?, variant: Int) : super(2, continuation) {
        this.variant = variant
        this.owner = first
        this.target = second
        this.source = third
        this.extra = fourth
    }

    /**
     * Variant 5 stores the image loader in result because the other four slots are already taken.
     */
    constructor(
        request: ImageRequest,
        imageLoader: coil3.ImageLoader,
        size: Size,
        eventListener: coil3.EventListener,
        placeholder: coil3.Image?,
        continuation: Continuation<Any?>?
    ) : super(2, continuation) {
        this.variant = 5
        this.owner = request
        this.result = imageLoader
        this.target = size
        this.source = eventListener
        this.extra = placeholder
    }

    /**
     * Builds an unstarted copy from the stored inputs. The receiver value goes into target for
     * variant 0 and into result for variants 2 to 4, and variants 1 and 5 drop it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        val created = when (this.variant) {
            0 -> WorkerCoroutine(source as List<Any?>, extra as ArrayList<Any?>, continuation).also { it.target = value }
            1 -> WorkerCoroutine(source as TaskScheduler, continuation)
            2 -> WorkerCoroutine(target as RecomposerInternals, source as RecompositionBlock, extra as MonotonicFrameClock, continuation).also { it.result = value }
            3 -> WorkerCoroutine(
                owner as String?,
                target as String?,
                (source as String?) as Serializable?,
                extra as unnamed.InitDataCallback?,
                continuation,
                3
            ).also { it.result = value }
            4 -> WorkerCoroutine(
                owner as WorkDatabase_Impl,
                target as FlowCollector<Any?>,
                (source as Array<String>) as Serializable,
                extra as Callable<Any?>,
                continuation,
                4
            ).also { it.result = value }
            else -> WorkerCoroutine(
                owner as ImageRequest,
                result as coil3.ImageLoader,
                target as Size,
                source as coil3.EventListener,
                extra as coil3.Image?,
                continuation
            )
        }
        return created as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each call works on a new copy, so repeated invocations never share a label or saved
        // slots. Starting with success(Unit) lets the label-0 getOrThrow pass.
        return (create(p1, p2 as Continuation<*>) as WorkerCoroutine).invokeSuspend(Result.success(Unit))
    }

    /**
     * The variant cannot change after construction, so every resume of one instance goes back into
     * the same runner.
     */
    public override fun invokeSuspend(resumeResult: Result<Any?>): Any? {
        return when (this.variant) {
            0 -> runCollect(resumeResult)
            1 -> runScheduler(resumeResult)
            2 -> runRecompose(resumeResult)
            3 -> runWebAppInit(resumeResult)
            4 -> runQuery(resumeResult)
            else -> runPipeline(resumeResult)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun runCollect(resumeResult: Result<Any?>): Any? {
        val current: Any?
        val collected: MutableList<Any?>
        val iterator: Iterator<*>
        // Label 0 is the first entry. Labels 1 and 2 restore the iterator and the collecting list
        // from owner and target.
        when (label) {
            0 -> {
                resumeResult.getOrThrow()
                current = target
                collected = extra as ArrayList<Any?>
                iterator = (source as List<*>).iterator()
            }
            1 -> {
                current = result
                iterator = owner as Iterator<*>
                collected = target as MutableList<Any?>
                val value = resumeResult.getOrThrow()
                // A resumed true appends PendingEntry(1, null, 0) to the collecting list before it
                // moves on.
                if (value as Boolean) {
                    collected.add(PendingEntry(1, null, 0))
                    target = collected
                    owner = iterator
                    result = null
                    label = 2
                    throw NullPointerException()
                }
            }
            2 -> {
                iterator = owner as Iterator<*>
                collected = target as MutableList<Any?>
                current = resumeResult.getOrThrow()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // With an empty source list, the receiver value is returned unchanged on the first entry.
        if (!iterator.hasNext()) {
            return current
        }
        if (iterator.next() != null) {
            throw ClassCastException()
        }
        // Saves the iterator, the list and the current value, and sets label 1 so a resume comes
        // back to the Boolean check.
        target = collected
        owner = iterator
        result = current
        label = 1
        throw NullPointerException()
    }

    @Suppress("UNCHECKED_CAST")
    private fun runScheduler(resumeResult: Result<Any?>): Any? {
        val scheduler = source as TaskScheduler
        var active: TaskScheduler = scheduler
        val iterator: channels.BufferedChannelIterator
        var hasNext: Any? = null
        var mutex: Mutex? = null
        // true while the next step waits on the wake-up channel
        var awaitWakeup: Boolean
        when (label) {
            0 -> {
                resumeResult.getOrThrow()
                // The iterator is created once and kept in owner, so every later pass reads the
                // same channel.
                iterator = channels.BufferedChannelIterator(scheduler.wakeups)
                awaitWakeup = true
            }
            // Resumed with the suspended hasNext answer; awaitWakeup is false so the loop does not
            // ask again.
            1 -> {
                iterator = owner as channels.BufferedChannelIterator
                hasNext = resumeResult.getOrThrow()
                awaitWakeup = false
            }
            // The lock was granted while suspended. A non-null mutex makes the loop skip both the
            // wake-up wait and the lock request.
            2 -> {
                active = target as TaskScheduler
                mutex = result as Mutex
                iterator = owner as channels.BufferedChannelIterator
                resumeResult.getOrThrow()
                awaitWakeup = false
            }
            // A started task suspended. Tasks skipped before it were never requeued, because the
            // suspension returned before the requeue step, so they are added back here.
            3 -> {
                val skipped = extra as ArrayList<QueuedTask>
                val resumed = target as TaskScheduler
                val heldMutex = result as Mutex
                iterator = owner as channels.BufferedChannelIterator
                // unlock(null) runs on both paths, so a failed start still releases the lock taken at
                // label 2.
                try {
                    resumeResult.getOrThrow()
                    resumed.queue.addAll(skipped)
                } catch (e: Throwable) {
                    heldMutex.unlock(null)
                    throw e
                }
                heldMutex.unlock(null)
                awaitWakeup = true
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Each pass is wait, lock, try to start at most one task, unlock.
        while (true) {
            if (awaitWakeup) {
                // Only the iterator survives the wait, and the other slots are cleared.
                owner = iterator
                result = null
                target = null
                extra = null
                label = 1
                hasNext = iterator.hasNext(this)
                if (hasNext === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            val heldMutex: Mutex
            if (mutex == null) {
                // False means the channel has no more elements, so the loop ends with Unit.
                if (!(hasNext as Boolean)) {
                    return Unit
                }
                // The wake-up value is consumed and ignored. One wake-up causes one pass.
                iterator.next()
                val schedulerLock = scheduler.lock
                owner = iterator
                result = schedulerLock
                target = scheduler
                label = 2
                // Owner, result, target and label 2 are saved first so that a suspended lock can
                // resume straight into the scheduling step.
                if (schedulerLock.lockOrSuspend(this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                heldMutex = schedulerLock
                active = scheduler
            } else {
                heldMutex = mutex
            }
            try {
                val running = active.activeCount
                val queue = active.queue
                val byGroup = active.activeByGroup
                val byKey = active.activeByKey
                // At capacity nothing is polled, and the lock is released to wait for the next
                // wake-up.
                if (running.get() < active.maxActive) {
                    val skipped = ArrayList<QueuedTask>()
                    while (!queue.isEmpty()) {
                        val task = queue.poll()
                        if (task != null) {
                            val descriptor = task.descriptor
                            val key = descriptor.key()
                            val group = descriptor.group
                            val keyCount = byKey.get(key)
                            // A key with no counter counts as 0. With maxPerKey 2 and a key count
                            // of 2, the task goes to skipped.
                            if ((keyCount?.get() ?: 0) < active.maxPerKey) {
                                val groupCount = byGroup.get(group)
                                if ((groupCount?.get() ?: 0) < active.maxPerGroup) {
                                    // Counters are created at 0 on first use and then incremented,
                                    // so the first task for a new key leaves its count at 1.
                                    active.activeCount.incrementAndGet()
                                    if (!byKey.containsKey(key)) {
                                        byKey.put(key, AtomicInteger(0))
                                    }
                                    byKey.get(key)?.incrementAndGet()
                                    if (!byGroup.containsKey(group)) {
                                        byGroup.put(group, AtomicInteger(0))
                                    }
                                    byGroup.get(group)?.incrementAndGet()
                                    owner = iterator
                                    result = heldMutex
                                    target = active
                                    extra = skipped
                                    label = 3
                                    // State is saved with label 3 before start so that a suspended
                                    // start resumes in the requeue-and-unlock branch.
                                    if (task.start(0, this) === COROUTINE_SUSPENDED) {
                                        return COROUTINE_SUSPENDED
                                    }
                                    // The break means at most one task starts per wake-up.
                                    break
                                }
                            }
                            skipped.add(task)
                        }
                    }
                    // Skipped tasks go behind the tasks still queued. Queue A, B, C, where A is
                    // blocked by its key and B starts, leaves C, A.
                    active.queue.addAll(skipped)
                }
            } catch (e: Throwable) {
                // Releases the lock if the limit checks or the task start throw.
                heldMutex.unlock(null)
                throw e
            }
            heldMutex.unlock(null)
            // Clearing mutex makes the next pass request the lock again.
            mutex = null
            awaitWakeup = true
        }
    }

    /**
     * Claims the recomposer for the calling job under stateLock. It refuses if a close cause is
     * set, if the recomposer is shutting down or shut down, or if another runner is set. It then
     * registers an apply observer and the recomposer's info, invalidates every known composition
     * and runs the block. Cleanup runs after completion or failure, not after a suspension.
     */
    private fun runRecompose(resumeResult: Result<Any?>): Any? {
        val callingJob: Job
        val observerHandle: runtime.ApplyObserverHandle
        var failure: Throwable? = null
        if (label == 0) {
            resumeResult.getOrThrow()
            callingJob = c7.w_2.o((result as CoroutineScope).coroutineContext)
            val recomposer = target as RecomposerInternals
            synchronized(recomposer.stateLock) {
                val closeCause = recomposer.closeCause
                if (closeCause != null) {
                    throw closeCause
                }
                // Compose orders State as ShutDown, ShuttingDown, Inactive and onwards, so a
                // result of 0 or below means ShutDown or ShuttingDown.
                if ((recomposer.state.value as State).compareTo(State.ShuttingDown) <= 0) {
                    throw IllegalStateException("Recomposer shut down")
                }
                if (recomposer.runnerJob != null) {
                    throw IllegalStateException("Recomposer already running")
                }
                recomposer.runnerJob = callingJob
                // The recomposer's derived state is recomputed now that runnerJob is set.
                recomposer.deriveStateLocked()
            }
            val applyObserver = LambdaCallback(target as RecomposerInternals, 8)
            runtime.SnapshotGlobals.advanceGlobalSnapshot(runtime.SnapshotGlobals.emptyObserver)
            synchronized(runtime.SnapshotGlobals.lock) {
                // Swaps in a new list with the observer appended rather than changing the existing
                // one, while holding the snapshot lock.
                runtime.SnapshotGlobals.applyObservers = (runtime.SnapshotGlobals.applyObservers as List<*>).plus(applyObserver)
            }
            observerHandle = runtime.ApplyObserverHandle(applyObserver, 28)
            val info = (target as RecomposerInternals).recomposerInfo
            var running: MutableStateFlow<Any?>
            var current: Any?
            var updated: immutable.PersistentOrderedSet
            // Retries a compare-and-set on the running-recomposers flow. Info is appended as the
            // last element of a linked ordered set. From empty, info becomes both first and last,
            // with both links pointing to the end marker. From [a], a's next link becomes info and
            // info's previous link becomes a.
            do {
                running = RunningRecomposers.flow
                current = running.value as immutable.PersistentSet
                updated = current as immutable.PersistentOrderedSet
                val end = immutable.EndOfChain.marker
                val links = updated.links
                if (!links.containsKey(info)) {
                    if (updated.isEmpty()) {
                        val map = links.put(info, immutable.Links(end, end))
                        updated = immutable.PersistentOrderedSet(info, info, map)
                    } else {
                        val last = updated.lastElement
                        val lastLinks = links.get(last)!! as immutable.Links
                        val map = links.put(last, immutable.Links(lastLinks.previous, info)).put(info, immutable.Links(last, end))
                        updated = immutable.PersistentOrderedSet(updated.firstElement, info, map)
                    }
                }
                // If info is already present, the set is unchanged and nothing is written.
                if (current === updated) {
                    break
                }
                if (current == null) {
                    current = g7.b_2.b
                }
            } while (!running.updateState(current, updated))
            var suspended: Any? = null
            // Exceptions from invalidation or from starting the block are stored in failure so the
            // cleanup below still runs.
            try {
                val owningRecomposer = target as RecomposerInternals
                // The compositions are copied under the lock, then invalidateAll() is called on each outside
                // it.
                val compositions = synchronized(owningRecomposer.stateLock) {
                    owningRecomposer.knownCompositions()
                }
                val size = compositions.size
                for (i in 0 until size) {
                    (compositions[i] as ControlledComposition).invalidateAll()
                }
                val block = SuspendCallback(source as RecompositionBlock, extra as MonotonicFrameClock, null, 24)
                // The job and the handle are saved before the suspending call because cleanup
                // needs both after the resume.
                result = callingJob
                owner = observerHandle
                label = 1
                suspended = c7.w_2.g(block, this)
            } catch (e: Throwable) {
                failure = e
            }
            // Suspends only when no failure was recorded.
            if (failure == null && suspended === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        } else {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // Label 1: a failure from the resumed block is captured here rather than thrown, so
            // cleanup still runs.
            observerHandle = owner as runtime.ApplyObserverHandle
            callingJob = result as Job
            try {
                resumeResult.getOrThrow()
            } catch (e: Throwable) {
                failure = e
            }
        }
        // Undoes the registrations in reverse of setup: observer, runner slot, then running-set
        // entry.
        observerHandle.dispose()
        val recomposer = target as RecomposerInternals
        synchronized(recomposer.stateLock) {
            // Clears the runner slot only if this call still owns it, so a runner set by someone
            // else stays in place.
            if (recomposer.runnerJob === callingJob) {
                recomposer.runnerJob = null
            }
            recomposer.deriveStateLocked()
        }
        RunningRecomposers.remove((target as RecomposerInternals).recomposerInfo)
        if (failure != null) {
            throw failure
        }
        return Unit
    }

    /**
     * Fetches web-app init data through TdlibBridgeImpl.client with platform "android". A missing
     * client, a thrown error or a non-String result becomes a failure. The outcome is logged and
     * passed to the callback in extra, and the runner returns Unit.
     */
    private fun runWebAppInit(resumeResult: Result<Any?>): Any? {
        val fetched: Result<Any?> = when (label) {
            0 -> {
                resumeResult.getOrThrow()
                val botUsername = owner as String?
                val appShortName = target as String?
                val hostedHttpsUrl = source as String?
                try {
                    val client = TdlibBridgeImpl.client
                    // failNoClient is called, then the throw is caught below, so the callback
                    // receives a failure.
                    if (client == null) {
                        TdlibBridgeImpl.failNoClient()
                        throw NullPointerException()
                    }
                    // Null appShortName and hostedHttpsUrl arguments are passed as empty strings; the botUsername is
                    // passed unchanged.
                    val shortName = appShortName ?: ""
                    val url = hostedHttpsUrl ?: ""
                    // Set before the call so a suspended fetch resumes in branch 1.
                    label = 1
                    val value = client.fetchWebAppInitData(botUsername, shortName, url, "android", this)
                    if (value === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    Result.success(value)
                } catch (e: Throwable) {
                    Result.failure(e)
                }
            }
            // The resumed value or exception is wrapped the same way as a direct result.
            1 -> try {
                Result.success(resumeResult.getOrThrow())
            } catch (e: Throwable) {
                Result.failure(e)
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // A value that is not a String? becomes a failure through mapCatching.
        val outcome: Result<String?> = fetched.mapCatching { it as String? }
        val callback = extra as unnamed.InitDataCallback?
        val error = outcome.exceptionOrNull()
        if (error == null) {
            val initData = outcome.getOrNull()!!
            // Only the length of the init data is logged, never its content.
            Log.i("MEDIAAPP_TDLIB", "fetchWebAppInitData OK len=" + initData.length)
            TdlibBridgeImpl.deliverResult(callback, Result.success(initData))
        } else {
            Log.e("MEDIAAPP_TDLIB", "fetchWebAppInitData FAILED", error)
            TdlibBridgeImpl.deliverResult(callback, Result.failure(error))
        }
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    private fun runQuery(resumeResult: Result<Any?>): Any? {
        val database: WorkDatabase = owner as WorkDatabase_Impl
        when (label) {
            0 -> {
                resumeResult.getOrThrow()
                val scope = result as CoroutineScope
                val invalidations = com.google.common.util.concurrent.UiUtils.createChannel(-1, null, 6)
                val observer = K2.l(source as Array<String>, invalidations)
                // The invalidation channel already holds one item before any table change is
                // reported.
                invalidations.trySend(Unit)
                // This path does not continue when the scope carries a transaction element.
                if (scope.coroutineContext[room.TransactionElement.Key] != null) {
                    throw ClassCastException()
                }
                val backing = database.backingFieldMap
                // The dispatcher is built once per database and stored under "QueryDispatcher", so
                // later queries reuse it. A missing executor throws
                // UninitializedPropertyAccessException.
                var dispatcher = backing.get("QueryDispatcher")
                if (dispatcher == null) {
                    val executor = database.internalQueryExecutor
                        ?: throw UninitializedPropertyAccessException(
                            "lateinit property internalQueryExecutor has not been initialized"
                        )
                    dispatcher = c7.w_2.l(executor)
                    backing.put("QueryDispatcher", dispatcher)
                }
                val queryDispatcher = dispatcher as CoroutineDispatcher
                val results = com.google.common.util.concurrent.UiUtils.createChannel(0, null, 7)
                c7.w_2.v(
                    scope,
                    queryDispatcher,
                    null,
                    BackgroundBlock(database, observer, invalidations, extra as Callable<Any?>, results, null, 3),
                    2
                )
                val collector = target as FlowCollector<Any?>
                // Label 1 is set first, so a resume rethrows any failure and then returns Unit.
                label = 1
                if (f7.M_2.h(collector, results, true, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> resumeResult.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    /**
     * Builds a RealInterceptorChain over the loader's interceptors and returns whatever proceed
     * returns, either its result or COROUTINE_SUSPENDED. After a resume it returns the resumed
     * value.
     */
    private fun runPipeline(resumeResult: Result<Any?>): Any? {
        return when (label) {
            0 -> {
                resumeResult.getOrThrow()
                val request = owner as ImageRequest
                // The chain starts at index 0, and its last argument is true only when a placeholder
                // was supplied.
                val chain = RealInterceptorChain(
                    request,
                    (result as coil3.ImageLoader).components.interceptors,
                    0,
                    request,
                    target as Size,
                    source as coil3.EventListener,
                    (extra as coil3.Image?) != null
                )
                // Set before proceed, so a suspended chain resumes in branch 1 and never rebuilds
                // the chain.
                label = 1
                chain.proceed(this)
            }
            1 -> resumeResult.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
