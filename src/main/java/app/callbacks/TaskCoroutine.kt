/*
 * Bundles many unrelated suspend bodies into one SuspendLambda subclass, with kind choosing the
 * body: scroll-event handling, data-store and settings work, constraint tracking, task-worker runs
 * and loops that drain shared channels. A call to invoke goes through create, which makes a fresh
 * instance carrying the captured subject and target and, for some kinds, the invoke argument;
 * invokeSuspend then runs the chosen body. Before each suspending call a body sets label and parks
 * in subject or target whatever it needs afterwards, and returns COROUTINE_SUSPENDED if the call
 * suspended. A later resume re-enters invokeSuspend, which reads label and those slots back to
 * continue. A resume on a label a body does not expect throws IllegalStateException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package app.callbacks

import android.content.Context
import android.util.Log
import android.view.View
import androidx.work.ListenableWorker
import androidx.work.Logger
import com.bbflight.background_downloader.ParallelDownloadTaskWorker
import com.bbflight.background_downloader.TaskWorker
import com.google.common.util.concurrent.PlayerUiUtils
import constraints.ConstraintController
import constraints.ControllerListener
import constraints.NetworkRequestLogging
import constraints.TrackerLogging
import constraints.UnmetConstraints
import datastore.DataSnapshot
import datastore.DataStoreController
import datastore.MigrationApi
import datastore.PredicateLambda
import datastore.StateCollector
import datastore.UpdateMessage
import downloader.BackgroundMessage
import downloader.Callbacks
import downloader.DelayedRequest
import downloader.DownloadChunk
import downloader.DownloadException
import com.bbflight.background_downloader.TaskStatus
import com.bbflight.background_downloader.Task
import downloader.DownloadThrottle
import com.bbflight.background_downloader.BDPlugin
import com.bbflight.background_downloader.HoldingQueue
import downloader.MessageChannels
import downloader.MessageSender
import downloader.NotificationSettings
import downloader.StartRequest
import downloader.StatusUpdate
import downloader.StatusUpdates
import downloader.TaskBatch
import downloader.TaskUpdates
import flowmerge.ChannelConsumer
import foundation.PendingFuture
import functions.CleanupAction
import androidx.compose.foundation.MutatePriority
import holders.Box
import interaction.InteractionCollector
import androidx.compose.foundation.interaction.InteractionSource
import io.flutter.plugin.common.MethodCall
import platform.ComposeOwner
import platform.ViewCompositions
import preferences.PreferenceMap
import refresh.RefreshState
import runtime.MutableValue
import androidx.compose.runtime.Recomposer
import runtime.StateHolder
import settings.SettingsStore
import support.Migrations
import tasks.TaskRefresher
import androidx.compose.ui.unit.Density
import unit.VelocityMath
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/**
 * Several suspend-lambda bodies sharing one class: [kind] selects the body,
 * [label] records the point where the body resumes.
 */
class TaskCoroutine private constructor(
    arity: Int,
    completion: Continuation<Any?>?,
    @JvmField val kind: Int,
    @JvmField var subject: Any?,
    @JvmField var target: Any?,
) : SuspendLambda(arity, completion), Function2<Any?, Any?, Any?> {
    /**
     * Resume point of the running body. It is 0 on first entry and is set to a body-specific
     * number just before each suspending call. invokeSuspend reads it to skip the steps already
     * done, and any value outside the body's expected set throws IllegalStateException.
     */
    @JvmField
    var label = 0

    /**
     * Leaves both subject and target null and lets the caller choose the arity; create uses this
     * with arity 2 for kinds 16, 17, 22 and 23, which capture nothing of their own.
     */
    constructor(arity: Int, completion: Continuation<Any?>?, kind: Int) :
        this(arity, completion, kind, null, null)

    /**
     * Fixes the kind at 6: subject holds the suspend block to call and target holds the snapshot
     * whose value is passed to it.
     */
    constructor(block: Function2<*, *, *>, snapshot: DataSnapshot, completion: Continuation<Any?>?) :
        this(2, completion, 6, block as SuspendLambda, snapshot)

    /**
     * Stores the one captured object in target, which leaves subject free for the invoke argument
     * or for values parked across a suspension.
     */
    constructor(captured: Any?, completion: Continuation<Any?>?, kind: Int) :
        this(2, completion, kind, null, captured)

    /**
     * Two captured objects: the first goes to subject and the second to target, which is the order
     * the two-object bodies read them back in.
     */
    constructor(first: Any?, second: Any?, completion: Continuation<Any?>?, kind: Int) :
        this(2, completion, kind, first, second)

    // Runs the call with this coroutine as completion, so a suspended call resumes invokeSuspend.
    private fun suspendCall(block: suspend () -> Any?): Any? =
        block.startCoroutineUninterceptedOrReturn(this)

    /**
     * Body of kind 25: collects the SharedFlow in subject into a StateCollector built over the
     * owner in target. Collecting a SharedFlow does not complete normally, so reaching the end
     * throws KotlinNothingValueException; invoke returns COROUTINE_SUSPENDED for this kind
     * whatever this method does.
     */
    private fun collectSharedFlow(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            result.getOrThrow()
        } else {
            result.getOrThrow()
            val flow = subject as SharedFlow<Any?>
            val collector = StateCollector(target as ComposeOwner, 1)
            // label is set before collect starts, so a resume after suspension enters the label 1
            // branch and does not start a second collection.
            label = 1
            // The collect result is compared by identity with the COROUTINE_SUSPENDED marker, the
            // same test every body uses after a suspending call.
            if (suspendCall { flow.collect(collector) } === suspended) {
                return suspended
            }
        }
        // Both branches arrive here only if collection ended without an exception.
        throw KotlinNothingValueException()
    }

    /**
     * Body of kind 26: waits 1000 ms, then logs and offers UnmetConstraints(7) to the producer in
     * target. If the coroutine is cancelled during the delay, delay throws and nothing is logged
     * or sent.
     */
    private fun reportConstraintsNotMet(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            result.getOrThrow()
        } else {
            result.getOrThrow()
            label = 1
            // The delay is the only suspension point; a resume at label 1 goes straight on to the
            // logging and the send.
            if (suspendCall { delay(1000L) } === suspended) {
                return suspended
            }
        }
        Logger.get()
            .debug(
                NetworkRequestLogging.TAG,
                "NetworkRequestConstraintController didn't receive neither onCapabilitiesChanged/onLost callback, sending `ConstraintsNotMet` after 1000 ms"
            )
        val producer = target as ProducerScope<Any?>
        val notMet = UnmetConstraints(7)
        // trySend does not suspend. If the channel cannot take the value, the failure result is
        // ignored and the value is dropped.
        producer.trySend(notMet)
        return Unit
    }

    /**
     * Body of kind 27: suspends in PlayerUiUtils.awaitFuture with the future from subject and the
     * receiver from target, then yields Unit. A failure delivered on resume is rethrown by
     * getOrThrow.
     */
    private fun awaitFuture(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            result.getOrThrow()
        } else {
            result.getOrThrow()
            val future = subject as PendingFuture
            val receiver = target as FutureReceiver
            label = 1
            if (suspendCall { PlayerUiUtils.awaitFuture(future, receiver) } === suspended) {
                return suspended
            }
        }
        return Unit
    }

    /**
     * Body of kind 28: registers a ControllerListener that feeds the producer in subject, then
     * keeps the producer open until it closes. The cleanup action runs when it closes.
     */
    private fun trackConstraints(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            result.getOrThrow()
        } else {
            result.getOrThrow()
            val producer = subject as ProducerScope<Any?>
            val controller = target as ConstraintController
            val listener = ControllerListener(controller, producer)
            val tracker = controller.tracker
            // Holding the tracker lock makes three actions one step: adding the listener, starting
            // tracking for the first listener and delivering the initial state. Concurrent
            // registrations therefore cannot see a tracker that is only half started.
            synchronized(tracker.lock) {
                // add returns false for a listener that is already in the set. In that case
                // neither the tracking start nor the immediate delivery happens.
                if (tracker.listeners.add(listener)) {
                    // Only the first listener reads the system state and starts tracking; later
                    // listeners reuse currentState. Example: with no listeners, adding one gives
                    // size 1 and tracking starts. With 2 listeners already registered, size
                    // becomes 3 and only the callback below runs.
                    if (tracker.listeners.size == 1) {
                        tracker.currentState = tracker.readSystemState()
                        Logger.get().debug(
                            TrackerLogging.TAG,
                            tracker.javaClass.simpleName + ": initial state = " + tracker.currentState
                        )
                        tracker.startTracking()
                    }
                    // The new listener receives the current state at once instead of waiting for
                    // the next change.
                    listener.onConstraintChanged(tracker.currentState)
                }
            }
            // The cleanup is built over the same controller and listener that were registered
            // above.
            val cleanup = CleanupAction(target as ConstraintController, listener, 6)
            label = 1
            // awaitClose suspends until the producer channel is closed or the coroutine is
            // cancelled, and calls the cleanup in both cases.
            if (suspendCall { producer.awaitClose(cleanup as () -> Unit) } === suspended) {
                return suspended
            }
        }
        return Unit
    }

    /**
     * Makes a fresh coroutine of the same kind for each invocation, so one instance can serve as a
     * reusable template while each run keeps its own label and parked values. Captured objects are
     * copied across. For kinds 0, 1, 5, 7, 15, 17 and 28 the invoke argument is put in subject;
     * the other kinds ignore it. Any kind not listed, including 29, becomes kind 29.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val next = completion as Continuation<Any?>
        val created: TaskCoroutine = when (kind) {
            0 -> TaskCoroutine(target, next, 0).also { it.subject = value }
            1 -> TaskCoroutine(target, next, 1).also { it.subject = value }
            2 -> TaskCoroutine(subject, target, next, 2)
            3 -> TaskCoroutine(subject, target, next, 3)
            4 -> TaskCoroutine(subject, target, next, 4)
            5 -> TaskCoroutine(target, next, 5).also { it.subject = value }
            6 -> TaskCoroutine(subject as Function2<*, *, *>, target as DataSnapshot, next)
            7 -> TaskCoroutine(target, next, 7).also { it.subject = value }
            8 -> TaskCoroutine(target, next, 8)
            9 -> TaskCoroutine(target, next, 9)
            10 -> TaskCoroutine(subject, target, next, 10)
            11 -> TaskCoroutine(target, next, 11)
            12 -> TaskCoroutine(target, next, 12)
            13 -> TaskCoroutine(subject, target, next, 13)
            14 -> TaskCoroutine(subject, target, next, 14)
            15 -> TaskCoroutine(target, next, 15).also { it.subject = value }
            // Kinds 16, 22 and 23 capture nothing and read only shared channels.
            16 -> TaskCoroutine(2, next, 16)
            17 -> TaskCoroutine(2, next, 17).also { it.subject = value }
            18 -> TaskCoroutine(subject, target, next, 18)
            19 -> TaskCoroutine(target, next, 19)
            20 -> TaskCoroutine(subject, target, next, 20)
            21 -> TaskCoroutine(subject, target, next, 21)
            22 -> TaskCoroutine(2, next, 22)
            23 -> TaskCoroutine(2, next, 23)
            24 -> TaskCoroutine(subject, target, next, 24)
            25 -> TaskCoroutine(subject, target, next, 25)
            26 -> TaskCoroutine(subject, target, next, 26)
            27 -> TaskCoroutine(subject, target, next, 27)
            28 -> TaskCoroutine(target, next, 28).also { it.subject = value }
            else -> TaskCoroutine(subject, target, next, 29)
        }
        return created as Continuation<Unit>
    }

    /**
     * Entry point when this object is used as a suspend function of one argument plus a
     * continuation. It creates a fresh copy and runs it to its first suspension or to its result,
     * and returns either COROUTINE_SUSPENDED or the body's value to the caller's state machine.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The template itself is never run; only the copy from create advances its label, so
        // invoking the template again starts a new run from label 0.
        val coroutine = create(p1, p2 as Continuation<*>) as TaskCoroutine
        if (kind == 25) {
            // This body never completes normally
            coroutine.invokeSuspend(Result.success<Any?>(Unit))
            return COROUTINE_SUSPENDED
        }
        // For the other kinds, the value returned by invokeSuspend is passed through unchanged.
        return coroutine.invokeSuspend(Result.success<Any?>(Unit))
    }

    /**
     * Dispatches on kind to one body. On label 0 each body checks the initial result, parks what
     * it needs in subject or target, sets label, and makes the suspending call; if that call
     * suspended, the body returns COROUTINE_SUSPENDED. On a resume it reads the parked values back
     * and continues with the value carried in result. getOrThrow rethrows a failure delivered on
     * resume.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (kind) {
            // Kind 0 receives one element from the channel in target while a helper job, launched
            // in the scope from subject, runs alongside. The job is cancelled on every exit: after
            // the value arrives, and when receive or the cast fails.
            0 -> {
                val job: Job
                val received: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    job = subject as Job
                    received = try {
                        result.getOrThrow()
                    } catch (e: Throwable) {
                        job.cancel(null)
                        throw e
                    }
                } else {
                    result.getOrThrow()
                    // The job is launched before receiving so that it runs during the wait.
                    job = (subject as CoroutineScope).launch(
                        block = CoroutineStep(2, null, 0) as suspend CoroutineScope.() -> Unit
                    )
                    received = try {
                        val channel = target as ReceiveChannel<*>
                        // The job replaces the scope in subject because only the job is needed
                        // after resumption, where the label 1 branch reads it back to cancel it.
                        subject = job
                        label = 1
                        val value = suspendCall { channel.receive() }
                        if (value === suspended) {
                            return suspended
                        }
                        value
                    } catch (e: Throwable) {
                        job.cancel(null)
                        throw e
                    }
                }
                val event = try {
                    // An element that is not a ScrollEvent throws ClassCastException, which still
                    // cancels the job before propagating.
                    received as ScrollEvent
                } catch (e: Throwable) {
                    job.cancel(null)
                    throw e
                }
                job.cancel(null)
                return event
            }
            // Kind 1 is an event loop. It takes ScrollEvents from the processor's channel until
            // the scope is no longer active, converts the two thresholds to pixels with the
            // processor's density, and hands each event to processEvent, waiting until it returns.
            // processor.job is set to null on normal exit and on any failure, including a
            // cancellation while receiving.
            1 -> {
                val processor = target as ScrollEventProcessor
                val scope: CoroutineScope
                var received: Any? = null
                var hasEvent = false
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        scope = subject as CoroutineScope
                    }
                    // A resume at label 1 carries a received event, so hasEvent skips the next
                    // receive and the event is processed first.
                    1 -> {
                        scope = subject as CoroutineScope
                        try {
                            received = result.getOrThrow()
                        } catch (e: Throwable) {
                            processor.job = null
                            throw e
                        }
                        hasEvent = true
                    }
                    // A resume at label 2 comes after processEvent finished; the loop then checks
                    // activity and receives the next event.
                    2 -> {
                        scope = subject as CoroutineScope
                        try {
                            result.getOrThrow()
                        } catch (e: Throwable) {
                            processor.job = null
                            throw e
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    while (true) {
                        if (!hasEvent) {
                            // Activity is checked only before a receive. An event that was already
                            // received is still handed to processEvent.
                            if (!scope.coroutineContext.isActive) {
                                break
                            }
                            val events = processor.events as ReceiveChannel<*>
                            subject = scope
                            label = 1
                            received = suspendCall { events.receive() }
                            if (received === suspended) {
                                return suspended
                            }
                        }
                        hasEvent = false
                        val event = received as ScrollEvent
                        // Both thresholds are recomputed for each event, so the density read at
                        // that moment is used.
                        val minDistance = (processor.density as Density).toPx(ScrollThresholds.minDistance)
                        val maxDistance = (processor.density as Density).toPx(ScrollThresholds.maxDistance)
                        val logic = processor.scrollState as ScrollingLogic
                        subject = scope
                        label = 2
                        // The scope is parked in subject before processEvent, because both resume
                        // points need it to continue the loop.
                        if (suspendCall {
                                ScrollEventProcessor.processEvent(processor, logic, event, minDistance, maxDistance)
                            } === suspended
                        ) {
                            return suspended
                        }
                    }
                } catch (e: Throwable) {
                    processor.job = null
                    throw e
                }
                processor.job = null
                return Unit
            }
            // Kind 2 runs the block from target through scroll on the ScrollingLogic in subject
            // with MutatePriority.UserInput, and returns Unit once scroll returns.
            2 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val logic = subject as ScrollingLogic
                    val priority = MutatePriority.UserInput
                    val block = target as Function2<Any?, Any?, Any?>
                    label = 1
                    if (suspendCall { logic.scroll(priority, block) } === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Kind 3 dispatches a fling from the request in subject. The velocity is multiplied by
            // -1.0f when reverseDirection is set and by 1.0f otherwise, then passed with false to
            // dispatchFling on the node's scrolling logic. Example: a reversed request has its
            // velocity scaled by -1.0f before dispatch.
            3 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val request = subject as FlingRequest
                    val direction = if (request.reverseDirection) -1.0f else 1.0f
                    val logic = (target as ScrollNode).scrollingLogic
                    val velocity = VelocityMath.times(request.velocity, direction)
                    label = 1
                    if (suspendCall { logic.dispatchFling(velocity, false) } === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Kind 4 waits for the job in subject to finish, then calls finish on the finisher in
            // target. Label 1 resumes between the two calls and label 2 after finish, so finish
            // runs once even if join suspended.
            4 -> {
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        result.getOrThrow()
                        return Unit
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val job = subject as Job
                    label = 1
                    if (suspendCall { job.join() } === suspended) {
                        return suspended
                    }
                }
                val finisher = target as FlingFinisher
                label = 2
                if (suspendCall { finisher.finish() } !== suspended) {
                    return Unit
                }
                return suspended
            }
            // Kind 5 runs the migration list from target against the MigrationApi passed to
            // invoke, and returns Unit when they have finished.
            5 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val api = subject as MigrationApi
                    val migrations = target as List<*>
                    label = 1
                    if (suspendCall { Migrations.runMigrations(migrations, api) } === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Kind 6 calls the suspend block from subject with the snapshot's current value and
            // passes itself as the continuation. Whatever the block returns, including
            // COROUTINE_SUSPENDED, becomes this body's result, and a later resume at label 1
            // returns the block's final value.
            6 -> {
                var outcome: Any? = suspended
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    outcome = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val block = subject as SuspendLambda
                    // The snapshot value is read when the body starts, not when the coroutine was
                    // created.
                    val value = (target as DataSnapshot).value
                    label = 1
                    val returned = (block as Function2<Any?, Any?, Any?>).invoke(value, this)
                    if (returned !== outcome) {
                        outcome = returned
                    }
                }
                return outcome
            }
            // Kind 7 forwards the update passed to invoke to DataStoreController.handleUpdate for
            // the controller in target.
            7 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val update = subject as UpdateMessage
                    val controller = target as DataStoreController
                    label = 1
                    if (suspendCall { DataStoreController.handleUpdate(controller, update) } === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Kind 8 drains the consumer's channel, passing each element to the consumer's action,
            // and decrements the shared counter after each one; it stops when the counter reaches
            // 0. Example: from 3, with nothing else changing the counter, three elements are
            // handled. A count of 0 or less at start fails the check with IllegalStateException.
            // Cancellation of the consumer's scope is checked before each receive.
            8 -> {
                val consumer = target as ChannelConsumer
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        if (((consumer.activeCount as Box).value as AtomicInteger).get() <= 0) {
                            throw IllegalStateException("Check failed.")
                        }
                    }
                    1 -> {
                        // A resume at label 1 follows receive: the action was parked in subject
                        // and the element is the resume value.
                        val action = subject as TaskCoroutine
                        val element = result.getOrThrow()
                        // subject is cleared because nothing after the action call reads it.
                        subject = null
                        label = 2
                        // The action is another TaskCoroutine invoked with this as its
                        // continuation, so if it suspends this loop suspends too, and its
                        // completion resumes here at label 2.
                        if (action.invoke(element, this) === suspended) {
                            return suspended
                        }
                        // The decrement happens only after the action returned, so an element
                        // whose action throws leaves the counter unchanged.
                        if (((consumer.activeCount as Box).value as AtomicInteger).decrementAndGet() == 0) {
                            return Unit
                        }
                    }
                    2 -> {
                        result.getOrThrow()
                        if (((consumer.activeCount as Box).value as AtomicInteger).decrementAndGet() == 0) {
                            return Unit
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                while (true) {
                    (consumer.scope as CoroutineScope).coroutineContext.ensureActive()
                    val action = consumer.action as TaskCoroutine
                    val channel = consumer.channel as ReceiveChannel<*>
                    subject = action
                    label = 1
                    val element = suspendCall { channel.receive() }
                    if (element === suspended) {
                        return suspended
                    }
                    subject = null
                    label = 2
                    if (action.invoke(element, this) === suspended) {
                        return suspended
                    }
                    if (((consumer.activeCount as Box).value as AtomicInteger).decrementAndGet() == 0) {
                        return Unit
                    }
                }
            }
            // Kind 9 reads the first value of the settings store's data flow, copies its map into
            // a new mutable PreferenceMap flagged true, and applies that copy to the store. The
            // store is parked in subject across the suspension.
            9 -> {
                val store: SettingsStore
                val loaded: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    store = subject as SettingsStore
                    loaded = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    store = target as SettingsStore
                    val data = store.dataStore.data
                    subject = store
                    label = 1
                    loaded = suspendCall { data.first() }
                    if (loaded === suspended) {
                        return suspended
                    }
                }
                val prefs = loaded as PreferenceMap
                // Copying with toMutableMap means the map handed to applyPreferences is separate
                // from the one the flow emitted.
                SettingsStore.applyPreferences(store, PreferenceMap(prefs.asMap().toMutableMap(), true))
                return Unit
            }
            // Kind 10 starts collecting the InteractionSource's interactions into a fresh list
            // through an InteractionCollector bound to the state holder in target. After starting
            // the collection it returns COROUTINE_SUSPENDED without checking what collect
            // returned; only a resume at label 1 ends it with Unit.
            10 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                    return Unit
                }
                result.getOrThrow()
                // A new list is created for each run, so each collection starts empty.
                val list = ArrayList<Any?>()
                val interactions = (subject as InteractionSource).interactions
                val collector = InteractionCollector(list, target as StateHolder, 0)
                label = 1
                suspendCall { interactions.collect(collector) }
                return suspended
            }
            // Kind 11 handles a method call with positional arguments: task id, chunk task id, a
            // TaskStatus ordinal, optional exception JSON and optional response body. If a
            // parallel worker is registered under the task id, it passes the decoded values to
            // that worker's w; with no worker it does nothing. An Exception from decoding, the
            // body cast, the lookup or w is logged with the raw JSON and swallowed. Failures while
            // reading the first four arguments propagate. Every path that completes returns null.
            11 -> {
                val exceptionJson: String?
                val error: Exception
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // On resume, the exception JSON comes back from subject so that it can still
                    // be logged if w failed.
                    exceptionJson = subject as String?
                    try {
                        result.getOrThrow()
                        return null
                    } catch (e: Exception) {
                        error = e
                    }
                } else {
                    result.getOrThrow()
                    val arguments = (target as MethodCall).arguments as List<*>
                    val taskId = arguments[0] as String
                    val chunkTaskId = arguments[1] as String
                    val statusOrdinal = arguments[2] as Int
                    exceptionJson = arguments[3] as String?
                    try {
                        val exception = if (exceptionJson != null) {
                            // A null exceptionJson skips decoding and passes a null exception; a
                            // malformed string throws here and is caught below.
                            Json.decodeFromString(DownloadException.serializer(), exceptionJson)
                        } else {
                            null
                        }
                        val responseBody = arguments[4] as String?
                        val worker = BDPlugin.parallelDownloadWorkers[taskId] as ParallelDownloadTaskWorker?
                        if (worker != null) {
                            // The ordinal indexes TaskStatus.allValues, so ordinal 0 selects its
                            // first entry. An ordinal out of range throws inside the try and is
                            // logged.
                            val status = TaskStatus.allValues[statusOrdinal] as TaskStatus
                            subject = exceptionJson
                            label = 1
                            if (suspendCall { worker.w(chunkTaskId, status, exception, responseBody) } === suspended) {
                                return suspended
                            }
                        }
                        return null
                    } catch (e: Exception) {
                        error = e
                    }
                }
                // Only Exception is caught, so an Error raised in the try propagates to the caller
                // instead of being logged.
                Log.w("BackgroundDownloader", "Exception $error")
                Log.w("BackgroundDownloader", "exceptionJson = $exceptionJson")
                error.printStackTrace()
                return null
            }
            // Kind 12 consumes the holding queue's task channel. It calls processTask for each
            // Task one at a time, waiting for each to finish before asking for the next, and
            // returns once the channel is closed and empty.
            12 -> {
                val queue = target as HoldingQueue
                val iterator: ChannelIterator<*>
                var hasNext: Any? = null
                // When fetch is false, hasNext was just delivered by a resume at label 1 and must
                // not be requested again.
                var fetch = true
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        iterator = queue.taskChannel.iterator()
                    }
                    1 -> {
                        iterator = subject as ChannelIterator<*>
                        hasNext = result.getOrThrow()
                        fetch = false
                    }
                    2 -> {
                        iterator = subject as ChannelIterator<*>
                        result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                while (true) {
                    if (fetch) {
                        subject = iterator
                        label = 1
                        hasNext = suspendCall { iterator.hasNext() }
                        if (hasNext === suspended) {
                            return suspended
                        }
                    }
                    fetch = true
                    if (!(hasNext as Boolean)) {
                        return Unit
                    }
                    val task = iterator.next() as Task
                    subject = iterator
                    label = 2
                    // The iterator is parked in subject because a resume at label 2 must continue
                    // with the same iterator.
                    if (suspendCall { HoldingQueue.processTask(queue, task) } === suspended) {
                        return suspended
                    }
                }
            }
            // Kind 13 collects the ids of each task returned by allTasks on the batch in target.
            // It then asks the shared task canceller to cancel them, using the context from
            // subject, and returns the canceller's result.
            13 -> {
                var outcome: Any? = suspended
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    outcome = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val canceller = BDPlugin.taskCanceller
                    val context = subject as Context
                    val tasks = (target as TaskBatch).allTasks() as Iterable<*>
                    val taskIds = tasks.map { (it as Task).taskId }
                    label = 1
                    val returned = suspendCall { canceller.cancelTasksWithIds(context, taskIds) }
                    if (returned !== outcome) {
                        outcome = returned
                    }
                }
                return outcome
            }
            // Kind 14 waits 5000 ms, then removes the batch registered under the key in target
            // from TaskUpdates.batches if all of its tasks have finished. Example: a batch of 4
            // tasks with numFinished 4 is removed; with 3 finished it stays.
            14 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    label = 1
                    if (suspendCall { delay(5000L) } === suspended) {
                        return suspended
                    }
                }
                // The batch is read from the Ref only after the delay, so it is whatever the Ref
                // holds at that moment.
                val batch = (subject as Ref.ObjectRef<*>).element as TaskBatch
                if (batch.numFinished() == batch.tasks.size) {
                    TaskUpdates.batches.remove(target as String)
                }
                return Unit
            }
            // Kind 15 polls a ParallelDownloadTaskWorker every 200 ms while its scope is active.
            // If b() returns true, it runs CoroutineStep 6 under NonCancellable and ends. If the
            // task id is removed from tasksToPause, it sends a pauseTasks message with the chunk
            // tasks as JSON, then a resumeData message with the chunks, and passes
            // TaskStatus.paused to K.Q. On resume, labels 1 and 3 end the body, label 2 goes on to
            // the resumeData send and label 4 re-enters the polling loop.
            15 -> {
                val worker = target as ParallelDownloadTaskWorker
                lateinit var scope: CoroutineScope
                var sendResumeData = false
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        scope = subject as CoroutineScope
                    }
                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    2 -> {
                        result.getOrThrow()
                        sendResumeData = true
                    }
                    3 -> {
                        result.getOrThrow()
                        worker.K.Q(TaskStatus.paused)
                        return Unit
                    }
                    4 -> {
                        scope = subject as CoroutineScope
                        result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (!sendResumeData) {
                    while (true) {
                        if (!scope.isActive) {
                            return Unit
                        }
                        if (worker.b()) {
                            val block = CoroutineStep(worker, null, 6)
                            subject = null
                            label = 1
                            if (suspendCall {
                                    // NonCancellable keeps that step from being cancelled together
                                    // with the worker's scope.
                                    withContext(NonCancellable, block as suspend CoroutineScope.() -> Any?)
                                } === suspended
                            ) {
                                return suspended
                            }
                            return Unit
                        }
                        // remove both tests for and consumes the pause request, so one entry
                        // starts the pause sequence once.
                        if (BDPlugin.tasksToPause.remove(worker.o().taskId)) {
                            subject = null
                            label = 2
                            val task = worker.o()
                            val chunkTasks = worker.I.map { it.task }
                            val tasksJson = Json.encodeToString(ListSerializer(Task.serializer()), chunkTasks)
                            val message = BackgroundMessage(task, "pauseTasks", tasksJson, null)
                            // The send may suspend if the outgoing channel cannot take the message
                            // yet; the resume at label 2 then skips straight to resumeData.
                            if (suspendCall { MessageChannels.outgoing.send(message) } === suspended) {
                                return suspended
                            }
                            // break leaves the polling loop for the resumeData send, the same
                            // point a resume at label 2 enters.
                            break
                        }
                        // The scope is parked only for the delay, because label 4 is the one
                        // resume point that re-enters the loop.
                        subject = scope
                        label = 4
                        if (suspendCall { delay(200L) } === suspended) {
                            return suspended
                        }
                    }
                }
                val task = worker.o()
                // The chunks are serialized only after the pauseTasks send has returned, so they
                // reflect their state at that point.
                val chunksJson = Json.encodeToString(ListSerializer(DownloadChunk.serializer()), worker.I)
                label = 3
                val message = BackgroundMessage(task, "resumeData", chunksJson, null)
                // K.Q runs after the resumeData send returns, either here or on the resume at
                // label 3.
                if (suspendCall { MessageChannels.outgoing.send(message) } !== suspended) {
                    worker.K.Q(TaskStatus.paused)
                    return Unit
                }
                return suspended
            }
            // Kind 16 receives ids of completed tasks and drops their entries from the four
            // progress maps in BDPlugin, but only once 2000 ms have passed since
            // MessageChannels.lastMessageTime. Example: if the last message went out 500 ms ago,
            // it first delays 1500 ms; at 2000 ms or more it clears the entries at once. The id is
            // parked in target, so a resume at label 2 clears the same id.
            16 -> {
                val iterator: ChannelIterator<*>
                var hasNext: Any? = null
                var fetch = true
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        iterator = MessageChannels.completedTaskIds.iterator()
                    }
                    1 -> {
                        iterator = subject as ChannelIterator<*>
                        hasNext = result.getOrThrow()
                        fetch = false
                    }
                    2 -> {
                        val taskId = target as String
                        iterator = subject as ChannelIterator<*>
                        result.getOrThrow()
                        BDPlugin.lastProgressUpdates.remove(taskId)
                        BDPlugin.lastProgressValues.remove(taskId)
                        BDPlugin.nextProgressUpdateTimes.remove(taskId)
                        BDPlugin.networkSpeeds.remove(taskId)
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                while (true) {
                    if (fetch) {
                        subject = iterator
                        // target is reset while waiting for the next id, so the previous id is not
                        // held across that wait.
                        target = null
                        label = 1
                        hasNext = suspendCall { iterator.hasNext() }
                        if (hasNext === suspended) {
                            return suspended
                        }
                    }
                    fetch = true
                    if (!(hasNext as Boolean)) {
                        return Unit
                    }
                    val taskId = iterator.next() as String
                    val elapsed = System.currentTimeMillis() - MessageChannels.lastMessageTime
                    // The gap is measured when each id arrives, so ids that arrive together after
                    // a fresh message each wait only for what remains of the 2000 ms.
                    if (elapsed < 2000L) {
                        subject = iterator
                        target = taskId
                        label = 2
                        if (suspendCall { delay(2000L - elapsed) } === suspended) {
                            return suspended
                        }
                    }
                    BDPlugin.lastProgressUpdates.remove(taskId)
                    BDPlugin.lastProgressValues.remove(taskId)
                    BDPlugin.nextProgressUpdateTimes.remove(taskId)
                    BDPlugin.networkSpeeds.remove(taskId)
                }
            }
            // Kind 17 pumps MessageChannels.outgoing. For each message it launches a MessageSender
            // on Dispatchers.Main in the scope given to invoke, together with a fresh
            // CompletableDeferred, and moves on without awaiting it. The body ends when the
            // channel is closed and drained.
            17 -> {
                val iterator: ChannelIterator<*>
                val scope: CoroutineScope
                var hasNext: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    iterator = target as ChannelIterator<*>
                    scope = subject as CoroutineScope
                    hasNext = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    scope = subject as CoroutineScope
                    iterator = MessageChannels.outgoing.iterator()
                    subject = scope
                    target = iterator
                    label = 1
                    hasNext = suspendCall { iterator.hasNext() }
                    if (hasNext === suspended) {
                        return suspended
                    }
                }
                while (true) {
                    if (!(hasNext as Boolean)) {
                        return Unit
                    }
                    val message = iterator.next() as BackgroundMessage
                    // A new deferred for each message keeps the outcome of each send separate.
                    val delivered = CompletableDeferred<Boolean>()
                    scope.launch(
                        Dispatchers.Main,
                        block = MessageSender(message, delivered, null) as suspend CoroutineScope.() -> Unit
                    )
                    subject = scope
                    target = iterator
                    label = 1
                    hasNext = suspendCall { iterator.hasNext() }
                    if (hasNext === suspended) {
                        return suspended
                    }
                }
            }
            // Kind 18 finishes a run of the TaskWorker in subject with the status in target. It
            // first calls TaskWorker.G.f with the task and the worker's result fields. It then
            // calls TaskUpdates.onStatusChanged, unless the status is failed with retriesRemaining
            // not 0. Unless the status is canceled, it finally tells the holding queue, if one
            // exists, that the task finished.
            18 -> {
                val status = target as TaskStatus
                val worker = subject as TaskWorker
                // The entry label is kept in resumedAt because label is overwritten below; a
                // resume at 2 must not call onStatusChanged again.
                val resumedAt = label
                when (resumedAt) {
                    0 -> {
                        result.getOrThrow()
                        val task = worker.o()
                        val newStatus = target as TaskStatus
                        val prefs = worker.n()
                        val taskException = worker.v
                        val responseBody = worker.w
                        val responseHeaders = worker.x
                        val responseStatusCode = worker.y
                        val mimeType = worker.z
                        val charSet = worker.A
                        val context = worker.applicationContext
                        label = 1
                        if (suspendCall {
                                TaskWorker.G.f(
                                    task, newStatus, prefs, taskException, responseBody, responseHeaders,
                                    responseStatusCode, mimeType, charSet, context
                                )
                            } === suspended
                        ) {
                            return suspended
                        }
                    }
                    1, 2 -> result.getOrThrow()
                    3 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (resumedAt != 2) {
                    // Example: failed with 2 retries left skips onStatusChanged, failed with 0
                    // left calls it, and any other status calls it.
                    if (status != TaskStatus.failed || worker.o().retriesRemaining == 0) {
                        label = 2
                        if (suspendCall { TaskUpdates.onStatusChanged(worker, status) } === suspended) {
                            return suspended
                        }
                    }
                }
                // A canceled task ends here without notifying the holding queue.
                if (status == TaskStatus.canceled) {
                    return Unit
                }
                // With no holding queue, the body ends here.
                val queue = BDPlugin.holdingQueue ?: return Unit
                val task = worker.o()
                label = 3
                if (suspendCall { queue.taskFinished(task) } !== suspended) {
                    return Unit
                }
                return suspended
            }
            // Kind 19 is the main run of a TaskWorker, written as a step loop whose step numbers
            // match the labels it resumes at. It decodes the Task from input data, optionally lets
            // beforeTaskStart stop the run, refreshes the task, loads notification settings and
            // reports running status and initial progress. It then runs TaskWorker.f and hands the
            // resulting status to a kind 18 coroutine under NonCancellable.
            19 -> {
                val worker = target as TaskWorker
                val inputData = worker.inputData
                val context = worker.applicationContext
                var value: Any? = null
                var step: Int
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        step = 0
                    }
                    in 1..9 -> {
                        value = result.getOrThrow()
                        step = label
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Steps 0..9 continue after the matching label; step 10 refreshes the task before starting it
                while (true) {
                    when (step) {
                        0 -> {
                            // This helper runs in its own Dispatchers.Default scope rather than as
                            // a child of this coroutine, so cancelling the run does not cancel it.
                            CoroutineScope(Dispatchers.Default).launch(
                                block = CoroutineStep(worker, null, 7) as suspend CoroutineScope.() -> Unit
                            )
                            // The !! throws NullPointerException when the input data has no Task
                            // string, which fails the run before any status is reported.
                            val taskJson = inputData.getString("Task")!!
                            val decoded = Json.decodeFromString(Task.serializer(), taskJson)
                            worker.g = decoded
                            val options = worker.o().options
                            // beforeTaskStart is consulted only when the task's options carry a
                            // beforeTaskStartHandle; otherwise the run goes straight to the
                            // refresh at step 10.
                            if (options != null && options.beforeTaskStartHandle != null) {
                                val handler = Callbacks.handler
                                val task = worker.o()
                                label = 1
                                value = suspendCall { handler.beforeTaskStart(context, task) }
                                if (value === suspended) {
                                    return suspended
                                }
                                step = 1
                            } else {
                                step = 10
                            }
                        }
                        1 -> {
                            val update = value as StatusUpdate?
                            if (update == null) {
                                step = 10
                            } else {
                                Log.i(
                                    "TaskWorker",
                                    "TaskId " + worker.o().taskId + " interrupted by beforeTaskStart callback"
                                )
                                // A non-null update ends the run early: its status and details are
                                // reported, the holding queue is told the task finished, and the
                                // worker returns Result.Success without running the task.
                                val task = worker.o()
                                val prefs = worker.n()
                                label = 2
                                if (suspendCall {
                                        StatusUpdates.processStatusUpdate(
                                            task, update.status, prefs, update.exception, update.responseBody,
                                            update.responseHeaders, update.responseStatusCode, context = context
                                        )
                                    } === suspended
                                ) {
                                    return suspended
                                }
                                step = 2
                            }
                        }
                        2 -> {
                            val queue = BDPlugin.holdingQueue
                            if (queue != null) {
                                val task = worker.o()
                                label = 3
                                if (suspendCall { queue.taskFinished(task) } === suspended) {
                                    return suspended
                                }
                            }
                            step = 3
                        }
                        // Only the early-exit path returns a ListenableWorker result; the normal
                        // path ends with Unit after step 8.
                        3 -> return ListenableWorker.Result.Success()
                        10 -> {
                            val task = worker.o()
                            // The worker is parked in subject because step 4 reads it back from
                            // there after the refresh resumes.
                            subject = worker
                            label = 4
                            value = suspendCall { TaskRefresher.updatedTask(context, task) }
                            if (value === suspended) {
                                return suspended
                            }
                            step = 4
                        }
                        4 -> {
                            val owner = subject as TaskWorker
                            // The refreshed task replaces the decoded one before anything below
                            // reads the task.
                            owner.g = value as Task
                            val configJson = inputData.getString("notificationConfig")
                            worker.r = configJson
                            val config = if (configJson != null) {
                                // A missing notificationConfig leaves both r and s null, and
                                // nullable also lets the JSON itself decode to null.
                                Json.decodeFromString(NotificationSettings.serializer().nullable, configJson)
                            } else {
                                null
                            }
                            worker.s = config
                            // True only when B is at least 0 and the decoded config has a
                            // runningNotification. Example: B of 0 with one set gives true; B of
                            // -1 gives false.
                            worker.C = worker.B >= 0 && config?.runningNotification != null
                            worker.k = worker.i()
                            // The log word depends on k, which is computed just above.
                            Log.i(
                                "TaskWorker",
                                (if (worker.k) "Resuming" else "Starting") + " task with taskId " + worker.o().taskId
                            )
                            val task = worker.o()
                            val prefs = worker.n()
                            subject = null
                            label = 5
                            if (suspendCall {
                                    StatusUpdates.processStatusUpdate(task, TaskStatus.running, prefs, context = context)
                                } === suspended
                            ) {
                                return suspended
                            }
                            step = 5
                        }
                        5 -> {
                            // Initial zero progress is reported only when k is false.
                            if (!worker.k) {
                                val task = worker.o()
                                val prefs = worker.n()
                                label = 6
                                if (suspendCall {
                                        StatusUpdates.processProgressUpdate(task, 0.0, prefs, -1L, -1.0, -1000L)
                                    } === suspended
                                ) {
                                    return suspended
                                }
                            }
                            step = 6
                        }
                        6 -> {
                            label = 7
                            if (suspendCall {
                                    TaskUpdates.onProgress(worker, TaskStatus.running, 2.0, -1000L)
                                } === suspended
                            ) {
                                return suspended
                            }
                            step = 7
                        }
                        7 -> {
                            label = 8
                            value = suspendCall { TaskWorker.f(worker) }
                            if (value === suspended) {
                                return suspended
                            }
                            step = 8
                        }
                        8 -> {
                            val status = value as TaskStatus
                            // The kind 18 coroutine receives the worker and the status returned by
                            // f. Running it under NonCancellable lets the final reporting complete
                            // even if this run was cancelled.
                            val finish = TaskCoroutine(worker, status, null, 18)
                            label = 9
                            if (suspendCall {
                                    withContext(NonCancellable, finish as suspend CoroutineScope.() -> Any?)
                                } !== suspended
                            ) {
                                return Unit
                            }
                            return suspended
                        }
                        // Resuming at label 9 means the final reporting has finished.
                        9 -> return Unit
                    }
                }
            }
            // Kind 20 calls notifyTaskStart on the shared callback handler with the context from
            // subject and the task from target, and returns the handler's result.
            20 -> {
                var outcome: Any? = suspended
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    outcome = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val handler = Callbacks.handler
                    val context = subject as Context
                    val task = target as Task
                    label = 1
                    val returned = suspendCall { handler.notifyTaskStart(context, task) }
                    if (returned !== outcome) {
                        outcome = returned
                    }
                }
                return outcome
            }
            // Kind 21 calls notifyTaskFinished the same way, but reads the task from a Ref only
            // when it runs, so the task the Ref holds at that moment is reported.
            21 -> {
                var outcome: Any? = suspended
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    outcome = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val handler = Callbacks.handler
                    val context = subject as Context
                    val task = (target as Ref.ObjectRef<*>).element as Task
                    label = 1
                    val returned = suspendCall { handler.notifyTaskFinished(context, task) }
                    if (returned !== outcome) {
                        outcome = returned
                    }
                }
                return outcome
            }
            // Kind 22 throttles start requests. For each StartRequest from
            // DownloadThrottle.startRequests it first locks the shared mutex, then calls start. A
            // start that returns false unlocks the mutex if it is locked, so the next request can
            // proceed. A start that returns true leaves it locked, and this loop does not unlock
            // it.
            22 -> {
                val iterator: ChannelIterator<*>
                var hasNext: Any? = null
                var fetch = true
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        iterator = DownloadThrottle.startRequests.iterator()
                    }
                    1 -> {
                        iterator = subject as ChannelIterator<*>
                        hasNext = result.getOrThrow()
                        fetch = false
                    }
                    // Label 2 resumes after the lock was acquired and still has to call start;
                    // label 3 already carries start's result.
                    2, 3 -> {
                        val started: Any?
                        if (label == 2) {
                            val request = target as StartRequest
                            iterator = subject as ChannelIterator<*>
                            result.getOrThrow()
                            subject = iterator
                            target = null
                            label = 3
                            started = suspendCall { request.start() }
                            if (started === suspended) {
                                return suspended
                            }
                        } else {
                            iterator = subject as ChannelIterator<*>
                            started = result.getOrThrow()
                        }
                        if (!(started as Boolean)) {
                            val mutex = DownloadThrottle.mutex
                            // The isLocked check avoids the IllegalStateException that
                            // Mutex.unlock throws on an unlocked mutex.
                            if (mutex.isLocked) {
                                mutex.unlock(null)
                            }
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                while (true) {
                    if (fetch) {
                        subject = iterator
                        label = 1
                        hasNext = suspendCall { iterator.hasNext() }
                        if (hasNext === suspended) {
                            return suspended
                        }
                    }
                    fetch = true
                    if (!(hasNext as Boolean)) {
                        return Unit
                    }
                    val request = iterator.next() as StartRequest
                    val mutex = DownloadThrottle.mutex
                    subject = iterator
                    target = request
                    label = 2
                    // The request is parked in target across the lock, because start is called on
                    // it only after the resume.
                    if (suspendCall { mutex.lock() } === suspended) {
                        return suspended
                    }
                    subject = iterator
                    target = null
                    label = 3
                    val started = suspendCall { request.start() }
                    if (started === suspended) {
                        return suspended
                    }
                    if (!(started as Boolean)) {
                        val lock = DownloadThrottle.mutex
                        if (lock.isLocked) {
                            lock.unlock(null)
                        }
                    }
                }
            }
            // Kind 23 takes elements from DownloadThrottle.delayRequests. A non-null
            // DelayedRequest is run with 1000 and awaited, while a null element unlocks the shared
            // mutex if it is locked. The body returns when the channel is closed and drained.
            23 -> {
                val iterator: ChannelIterator<*>
                var hasNext: Any? = null
                var fetch = true
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        iterator = DownloadThrottle.delayRequests.iterator()
                    }
                    1 -> {
                        iterator = subject as ChannelIterator<*>
                        hasNext = result.getOrThrow()
                        fetch = false
                    }
                    2 -> {
                        val request = target as DelayedRequest?
                        iterator = subject as ChannelIterator<*>
                        result.getOrThrow()
                        if (request == null) {
                            val mutex = DownloadThrottle.mutex
                            if (mutex.isLocked) {
                                mutex.unlock(null)
                            }
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                while (true) {
                    if (fetch) {
                        subject = iterator
                        // target is cleared while waiting, so a finished request is not held
                        // across the next wait.
                        target = null
                        label = 1
                        hasNext = suspendCall { iterator.hasNext() }
                        if (hasNext === suspended) {
                            return suspended
                        }
                    }
                    fetch = true
                    if (!(hasNext as Boolean)) {
                        return Unit
                    }
                    val request = iterator.next() as DelayedRequest?
                    if (request != null) {
                        subject = iterator
                        target = request
                        label = 2
                        if (suspendCall { request.run(1000) } === suspended) {
                            return suspended
                        }
                    }
                    if (request == null) {
                        val mutex = DownloadThrottle.mutex
                        if (mutex.isLocked) {
                            mutex.unlock(null)
                        }
                    }
                }
            }
            // Kind 24 waits until the recomposer's state flow emits a value the predicate accepts,
            // then clears a tag on the view if the view's composition context is still this
            // recomposer. The same conditional clear also runs when the wait fails or is
            // cancelled.
            24 -> {
                val recomposer = subject as Recomposer
                val view = target as View
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    try {
                        result.getOrThrow()
                    } catch (e: Throwable) {
                        // The identity check leaves the tag alone once the view points to a
                        // different recomposer.
                        if (ViewCompositions.compositionContextOf(view) === recomposer) {
                            view.setTag(2131361868, null)
                        }
                        throw e
                    }
                } else {
                    result.getOrThrow()
                    try {
                        label = 1
                        val returned = suspendCall {
                            recomposer.currentState.first(PredicateLambda(2, null, 2) as suspend (Any?) -> Boolean)
                        }
                        if ((if (returned !== suspended) Unit else returned) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        if (ViewCompositions.compositionContextOf(view) === recomposer) {
                            view.setTag(2131361868, null)
                        }
                        throw e
                    }
                }
                if (ViewCompositions.compositionContextOf(view) === recomposer) {
                    view.setTag(2131361868, null)
                }
                return Unit
            }
            // Kinds 25 to 28 are handled by the helper methods above.
            25 -> return collectSharedFlow(result)
            26 -> return reportConstraintsNotMet(result)
            27 -> return awaitFuture(result)
            28 -> return trackConstraints(result)
            else -> {
                // Any other kind passes the negated offset of the refresh state's animator to
                // animateTo; for example, an offset of 40f passes -40f. It then sets refreshing to
                // false and runs the Runnable in target. If the animation throws, neither of those
                // two steps runs.
                val state = subject as RefreshState
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val animator = state.offsetAnimator
                    label = 1
                    val returned = suspendCall { animator.animateTo(0.0f - animator.offset) }
                    if ((if (returned !== suspended) Unit else returned) === suspended) {
                        return suspended
                    }
                }
                (state.display.refreshing as MutableValue).value = false
                (target as Runnable).run()
                // Unit is returned only after the Runnable has run, so the caller resumes after
                // that callback.
                return Unit
            }
        }
    }
}
