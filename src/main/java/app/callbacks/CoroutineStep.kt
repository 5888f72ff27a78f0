/*
 * Runs one of many short suspending bodies, picked by kind: frame loops, channel work, download
 * progress and timeouts, list scrolling, spring animations, flow collection, player position
 * reporting, session notices, pointer input and fling settling. invoke never runs the instance
 * that holds the captured values; it calls create for a fresh copy of the same kind and starts
 * that copy's invokeSuspend with Unit. invokeSuspend is entered again on every resume. Each body
 * treats state 0 as the first entry and sets state to a resume label before each suspending call,
 * returning the suspension marker whenever the callee suspends. Most bodies throw
 * IllegalStateException when resumed with a label they do not know.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.callbacks

import android.util.Log
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.media3.exoplayer.ExoPlayer
import androidx.work.impl.workers.ConstraintTrackingWorker
import animation.AnimatableValue
import animation.AnimationSpecs
import animation.AnimationState
import channels.MessageChannel
import channels.MessageIterator
import com.bbflight.background_downloader.ParallelDownloadTaskWorker
import com.bbflight.background_downloader.TaskWorker
import com.google.common.util.concurrent.PlayerUiUtils
import com.google.firebase.crashlytics.internal.common.CrashlyticsAppQualitySessionsSubscriber
import concurrency.CoroutineFunctions
import kotlinx.coroutines.CoroutineScope
import continuations.CoroutineContinuation
import downloader.DownloadChunk
import downloader.DelayedTask
import downloader.Dispatcher
import downloader.QueuedItem
import downloader.Registry
import com.bbflight.background_downloader.TaskStatus
import effects.PendingAction
import effects.ValueCollector
import flowcollectors.NoOpCollector
import flowcollectors.RefCollector
import flows.CollectableFlow
import flows.EventFlow
import flows.SharedStateFlow
import gestures.DragNode
import helpers.CoreFunctions
import indicators.SlidingIndicator
import intrinsics.SuspendMarker
import io.flutter.plugin.common.MethodCall
import lambdas.SuspendLambdaBase
import motion.FlowHolder
import motion.OffsetHolder
import playerposition.PositionReporter
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNode
import refresh.Refresher
import runtime.FrameClocks
import androidx.compose.foundation.lazy.LazyListState
import sessions.SessionObserver
import sessionsubscribers.SessionInfo
import sessionsubscribers.SubscriberRegistry
import kotlin.time.DurationUnit
import androidx.compose.foundation.gestures.ScrollScope

// One suspend lambda class shared by many call sites; `kind` selects the body,
// `state` is the resume point and `target` holds the captured value.
class CoroutineStep : SuspendLambdaBase, Function2<Any?, Any?, Any?> {
    /**
     * Set once in the constructor and passed on by create, so the copy runs the same body. Values
     * 0 through 21 have their own branches in invokeSuspend, and any other value falls to the
     * final branch, which treats target as a ScrollNode.
     */
    @JvmField
    val kind: Int

    /**
     * Each body casts this to the type it expects. Bodies 0 and 5 also overwrite it while running,
     * to keep a scope or an iterator across suspensions. For kind 0, create fills it with the
     * invoke argument rather than a value captured earlier.
     */
    @JvmField
    var target: Any? = null

    /**
     * Starts at 0 for a fresh run. Kind 8 uses it for something else: it holds the list index to
     * scroll to, and that body never checks it as a resume label.
     */
    @JvmField
    var state: Int = 0

    /**
     * Used by create for kinds 0 and 5, which capture no target at construction, so target stays
     * null until create or the body fills it.
     */
    constructor(arity: Int, completion: CoroutineContinuation?, kind: Int) : super(arity, completion) {
        this.kind = kind
    }

    /**
     * Example: index 5 stores state 5, create carries that 5 into the copy, and the copy's body
     * calls requestScrollToItem(5).
     */
    constructor(scroller: LazyListState, index: Int, completion: CoroutineContinuation?) : super(2, completion) {
        kind = 8
        target = scroller
        state = index
    }

    /**
     * Fixes kind at 16 and the arity at 2, with the player as target, for the position-reporting
     * loop.
     */
    constructor(player: ExoPlayer, completion: CoroutineContinuation?) : super(2, completion) {
        kind = 16
        target = player
    }

    /**
     * General form used by most kinds; the arity is always 2, matching invoke's receiver and
     * continuation arguments.
     */
    constructor(target: Any?, completion: CoroutineContinuation?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.target = target
    }

    /**
     * Casts target back to the type its kind needs, so a wrong target type fails here with
     * ClassCastException before the body runs. Kind 0 ignores the stored target and captures
     * value, the scope given to invoke. Kind 5 captures nothing, because its body builds its own
     * iterator.
     */
    override fun create(value: Any?, completion: CoroutineContinuation): CoroutineContinuation {
        when (kind) {
            0 -> {
                val step = CoroutineStep(2, completion, 0)
                step.target = value
                return step
            }
            1 -> return CoroutineStep(target as ChannelOwner, completion, 1)
            2 -> return CoroutineStep(target as AwaitingTask, completion, 2)
            3 -> return CoroutineStep(target as MethodCall, completion, 3)
            4 -> return CoroutineStep(target as DelayedTask, completion, 4)
            5 -> return CoroutineStep(2, completion, 5)
            6 -> return CoroutineStep(target as ParallelDownloadTaskWorker, completion, 6)
            7 -> return CoroutineStep(target as TaskWorker, completion, 7)
            // Passes state on so the copy keeps the scroll index rather than starting from label
            // 0.
            8 -> return CoroutineStep(target as LazyListState, state, completion)
            9 -> return CoroutineStep(target as OffsetHolder, completion, 9)
            10 -> return CoroutineStep(target as SlidingIndicator, completion, 10)
            11 -> return CoroutineStep(target as AnimatableValue, completion, 11)
            12 -> return CoroutineStep(target as PendingAction, completion, 12)
            13 -> return CoroutineStep(target as ConstraintTrackingWorker, completion, 13)
            14 -> return CoroutineStep(target as Refresher, completion, 14)
            15 -> return CoroutineStep(target as FlowHolder, completion, 15)
            16 -> {
                val player = target as ExoPlayer
                return CoroutineStep(player, completion)
            }
            17 -> return CoroutineStep(target as CollectableFlow, completion, 17)
            18 -> return CoroutineStep(target as SessionObserver, completion, 18)
            19 -> return CoroutineStep(target as String, completion, 19)
            20 -> return CoroutineStep(target as SuspendingPointerInputModifierNode, completion, 20)
            21 -> return CoroutineStep(target as DragNode, completion, 21)
            else -> return CoroutineStep(target as ScrollNode, completion, 22)
        }
    }

    /**
     * The first argument is the receiver and the second is the continuation. Each call builds a
     * new copy through create, so repeated invocations never share resume labels.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            8 -> {
                // Kind 8 expects a ScrollScope as its first argument. Every other kind expects a
                // CoroutineScope.
                val step = create(p1 as ScrollScope, p2 as CoroutineContinuation) as CoroutineStep
                // Kind 8's body has no suspension point, so invoke hands back Unit directly
                // instead of the body's return value.
                val unit = Unit
                step.invokeSuspend(unit)
                return unit
            }
            // Neither body 15 nor body 16 ends normally on a first pass. Body 15 always returns
            // the marker, and body 16 leaves its loop only when the delay suspends. invoke
            // therefore reports suspension in both cases.
            15, 16 -> {
                (create(p1 as CoroutineScope, p2 as CoroutineContinuation) as CoroutineStep).invokeSuspend(Unit)
                return SuspendMarker.COROUTINE_SUSPENDED
            }
            else -> return (create(p1 as CoroutineScope, p2 as CoroutineContinuation) as CoroutineStep).invokeSuspend(Unit)
        }
    }

    /**
     * invoke calls this first with Unit, and the continuation calls it again with each resumed
     * result. Every branch calls throwOnFailure before its work, so an exception from a failed
     * callee is rethrown inside the body at the point where it resumes.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val current = kind
        var suspended: SuspendMarker? = null
        var outcome: Any? = Unit
        when (current) {
            // Frame loop. While the scope's context is active, it waits for a frame with a
            // FrameCallback(2) and suspends at label 1. On resume it checks activity again. When
            // withFrame completes without suspending, the loop goes round at once. It returns Unit
            // once the scope is no longer active.
            0 -> {
                val marker = SuspendMarker.COROUTINE_SUSPENDED
                val step = this.state
                val scope: CoroutineScope
                if (step != 0) {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    scope = this.target as CoroutineScope
                    CoreFunctions.throwOnFailure(result)
                } else {
                    CoreFunctions.throwOnFailure(result)
                    scope = this.target as CoroutineScope
                }
                while (CoroutineFunctions.isActive(scope.coroutineContext)) {
                    val callback = FrameCallback(2)
                    this.target = scope
                    this.state = 1
                    // context is this continuation's own context, so the frame clock comes from
                    // wherever the lambda is running.
                    if (FrameClocks.frameClockOf(context).withFrame(callback, this) === marker) {
                        outcome = marker
                        break
                    }
                }
                return outcome
            }
            // Runs a ChannelTask over the owner's channel inside coroutineScope and returns that
            // scope's result. On resume at label 1, the delivered result becomes the return value.
            1 -> {
                var value: Any? = SuspendMarker.COROUTINE_SUSPENDED
                val step = this.state
                if (step != 0) {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoreFunctions.throwOnFailure(result)
                    value = result
                } else {
                    CoreFunctions.throwOnFailure(result)
                    val channel = (this.target as ChannelOwner).channel as MessageChannel
                    this.state = 1
                    val scoped = CoroutineFunctions.coroutineScope(ChannelTask(channel, null, 0), this)
                    if (scoped !== value) {
                        value = scoped
                    }
                }
                return value
            }
            // Awaits the task once and then returns Unit, so the awaited value is dropped.
            2 -> {
                val marker = SuspendMarker.COROUTINE_SUSPENDED
                val step = this.state
                if (step != 0) {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoreFunctions.throwOnFailure(result)
                } else {
                    CoreFunctions.throwOnFailure(result)
                    val task = this.target as AwaitingTask
                    this.state = 1
                    if (task.await(this) === marker) {
                        outcome = marker
                    }
                }
                return outcome
            }
            // Handles one progress report for a chunk of a parallel download, given as a list of
            // task id, chunk id and progress fraction. The list entries are cast to String, String
            // and Double, so another shape throws ClassCastException.
            3 -> {
                val marker = SuspendMarker.COROUTINE_SUSPENDED
                val step = this.state
                if (step != 0) {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoreFunctions.throwOnFailure(result)
                } else {
                    CoreFunctions.throwOnFailure(result)
                    val arguments = (this.target as MethodCall).arguments
                    val list = arguments as List<*>
                    val taskId = list[0] as String
                    val chunkId = list[1] as String
                    val progress = list[2] as Double
                    // When no worker is registered under the task id, the body returns null
                    // without suspending or touching any chunk.
                    val worker = Registry.parallelWorkers.get(taskId) as ParallelDownloadTaskWorker?
                    if (worker != null) {
                        this.state = 1
                        val iterator = worker.I.iterator()
                        var found: Any? = null
                        // Searches the worker's chunks in order for the one whose task id equals
                        // chunkId. found is set to null when the list runs out.
                        do {
                            if (!iterator.hasNext()) {
                                found = null
                                break
                            }
                            found = iterator.next()
                        } while ((found as DownloadChunk).task.taskId != chunkId)
                        val chunk = found as DownloadChunk?
                        if (chunk != null) {
                            var total = 0.0
                            // Only progress strictly between 0 and 1 is stored. A value of 0.0 or
                            // 1.0 leaves the chunk as it was, and no update is attempted.
                            if (progress > 0.0 && progress < 1.0) {
                                chunk.progress = progress
                                val chunkIterator = worker.I.iterator()
                                while (chunkIterator.hasNext()) {
                                    total += (chunkIterator.next() as DownloadChunk).progress
                                }
                                // Mean progress over all chunks. Example: three chunks at 0.2, 0.5
                                // and 0.8 give a total of 1.5 and an average of 0.5. The list
                                // cannot be empty here, because a chunk was just found in it.
                                val average = total / worker.I.size
                                // The send call happens only when this check, given the current
                                // time and the average, returns true. If the send suspends, the
                                // body reports the marker.
                                if (worker.s(System.currentTimeMillis(), average)) {
                                    val sent = worker.u(average, worker.H, worker.o(), this)
                                    if (sent === SuspendMarker.COROUTINE_SUSPENDED) {
                                        outcome = sent
                                    }
                                }
                            }
                        }
                        if (outcome === marker) {
                            suspended = marker
                        }
                        return suspended
                    }
                }
                return suspended
            }
            // Waits via delay(10000L) at label 1, then runs the task at label 2, then calls
            // finish. A resume at label 2 goes straight to finish, so a completed run reaches
            // finish once.
            4 -> {
                val task = this.target as DelayedTask
                val marker = SuspendMarker.COROUTINE_SUSPENDED
                val step = this.state
                if (step != 0) {
                    if (step != 1) {
                        if (step != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        CoreFunctions.throwOnFailure(result)
                        task.finish()
                        return outcome
                    }
                    CoreFunctions.throwOnFailure(result)
                } else {
                    CoreFunctions.throwOnFailure(result)
                    this.state = 1
                    if (CoroutineFunctions.delay(10000L, this) === marker) {
                        return marker
                    }
                }
                // Reached after a delay that completed at once and after a resume at label 1, so
                // both paths run the task the same way.
                this.state = 2
                if (DelayedTask.run(task, this) === marker) {
                    return marker
                }
                task.finish()
                return outcome
            }
            // Drains Dispatcher.queue through a MessageIterator. hasNext may suspend at label 1,
            // and Dispatcher.process may suspend at label 2. The iterator is stored in target so
            // that either resume continues with it. The body returns Unit when hasNext yields
            // false.
            5 -> {
                val marker = SuspendMarker.COROUTINE_SUSPENDED
                val step = this.state
                val iterator: MessageIterator
                var hasNext: Any?
                if (step != 0 && step == 1) {
                    iterator = this.target as MessageIterator
                    CoreFunctions.throwOnFailure(result)
                    hasNext = result
                } else {
                    if (step != 0) {
                        if (step != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        iterator = this.target as MessageIterator
                        CoreFunctions.throwOnFailure(result)
                    } else {
                        CoreFunctions.throwOnFailure(result)
                        val queue = Dispatcher.queue
                        iterator = MessageIterator(queue)
                    }
                    this.target = iterator
                    this.state = 1
                    hasNext = iterator.hasNext(this)
                    if (hasNext === marker) {
                        return marker
                    }
                }
                do {
                    if (!(hasNext as Boolean)) {
                        return outcome
                    }
                    val item = iterator.next() as QueuedItem
                    this.target = iterator
                    this.state = 2
                    // Both this break and a hasNext call that suspends at the loop's end lead to
                    // returning the marker.
                    if (Dispatcher.process(item, this) === marker) {
                        break
                    }
                    this.target = iterator
                    this.state = 1
                    hasNext = iterator.hasNext(this)
                } while (hasNext !== marker)
                outcome = marker
                return outcome
            }
            // Waits on the worker's suspending call at label 1. When that call completes, now or
            // on resume, the body returns the value from the status call made with
            // TaskStatus.failed.
            6 -> {
                val worker = this.target as ParallelDownloadTaskWorker
                var value: Any? = SuspendMarker.COROUTINE_SUSPENDED
                val step = this.state
                if (step != 0) {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoreFunctions.throwOnFailure(result)
                } else {
                    CoreFunctions.throwOnFailure(result)
                    this.state = 1
                    if (worker.v(this) === value) {
                        return value
                    }
                }
                value = worker.K.Q(TaskStatus.failed)
                return value
            }
            // After delay(540000L) completes, the body sets q on the TaskWorker to true and
            // returns Unit. It returns the marker while waiting.
            7 -> {
                val marker = SuspendMarker.COROUTINE_SUSPENDED
                val step = this.state
                if (step != 0) {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoreFunctions.throwOnFailure(result)
                } else {
                    CoreFunctions.throwOnFailure(result)
                    this.state = 1
                    if (CoroutineFunctions.delay(540000L, this) === marker) {
                        return marker
                    }
                }
                (this.target as TaskWorker).q = true
                return outcome
            }
            // The index comes from state rather than from a resume label, and the body finishes in
            // a single pass.
            8 -> {
                CoreFunctions.throwOnFailure(result)
                (this.target as LazyListState).requestScrollToItem(this.state)
                return outcome
            }
            // Animates the holder's animation state towards 0 with the given spring spec. It
            // suspends at label 1 until the animate call returns.
            9 -> {
                val marker = SuspendMarker.COROUTINE_SUSPENDED
                val step = this.state
                if (step != 0) {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoreFunctions.throwOnFailure(result)
                } else {
                    CoreFunctions.throwOnFailure(result)
                    val animation = (this.target as OffsetHolder).animatable as AnimationState
                    val start = 0.0f
                    val spec = AnimationSpecs.spring(0.0f, 400.0f, 0.5f, 1)
                    this.state = 1
                    if (AnimationSpecs.animate(animation, start, spec, true, null, this, 8) === marker) {
                        outcome = marker
                    }
                }
                return outcome
            }
            // Animates the indicator's animatable to 0. Kind 11 does the same with an
            // AnimatableValue held directly in target.
            10 -> {
                val marker = SuspendMarker.COROUTINE_SUSPENDED
                val step = this.state
                if (step != 0) {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoreFunctions.throwOnFailure(result)
                } else {
                    CoreFunctions.throwOnFailure(result)
                    val animatable = (this.target as SlidingIndicator).animatable
                    val goal = 0.0f
                    this.state = 1
                    if (AnimatableValue.animateTo(animatable, goal, null, this, 14) === marker) {
                        outcome = marker
                    }
                }
                return outcome
            }
            11 -> {
                val marker = SuspendMarker.COROUTINE_SUSPENDED
                val step = this.state
                if (step != 0) {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoreFunctions.throwOnFailure(result)
                } else {
                    CoreFunctions.throwOnFailure(result)
                    val animatable = this.target as AnimatableValue
                    val goal = 0.0f
                    this.state = 1
                    if (AnimatableValue.animateTo(animatable, goal, null, this, 14) === marker) {
                        outcome = marker
                    }
                }
                return outcome
            }
            // Calls the pending action once with this as its continuation, and returns Unit after
            // the action completes.
            12 -> {
                val marker = SuspendMarker.COROUTINE_SUSPENDED
                val step = this.state
                if (step != 0) {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoreFunctions.throwOnFailure(result)
                } else {
                    CoreFunctions.throwOnFailure(result)
                    val action = this.target as PendingAction
                    this.state = 1
                    if (action.invoke(this) === marker) {
                        outcome = marker
                    }
                }
                return outcome
            }
            // Returns whatever the static call on ConstraintTrackingWorker gives, either at once
            // or as the resumed result at label 1.
            13 -> {
                var value: Any? = SuspendMarker.COROUTINE_SUSPENDED
                val step = this.state
                if (step != 0) {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoreFunctions.throwOnFailure(result)
                    value = result
                } else {
                    CoreFunctions.throwOnFailure(result)
                    val worker = this.target as ConstraintTrackingWorker
                    this.state = 1
                    val work = ConstraintTrackingWorker.g(worker, this)
                    if (work !== value) {
                        value = work
                    }
                }
                return value
            }
            // Runs one refresh and returns Unit after it, or the marker while the refresh is
            // suspended.
            14 -> {
                val marker = SuspendMarker.COROUTINE_SUSPENDED
                val step = this.state
                if (step != 0) {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoreFunctions.throwOnFailure(result)
                } else {
                    CoreFunctions.throwOnFailure(result)
                    val refresher = this.target as Refresher
                    this.state = 1
                    if (refresher.refresh(this) === marker) {
                        outcome = marker
                    }
                }
                return outcome
            }
            // Collects the shared state flow with ValueCollector(holder, 3) and always returns the
            // marker. Resuming at label 1 would mean collect had returned, and that path throws
            // KotlinNothingValueException.
            15 -> {
                val marker = SuspendMarker.COROUTINE_SUSPENDED
                val step = this.state
                if (step != 0) {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoreFunctions.throwOnFailure(result)
                    throw KotlinNothingValueException()
                }
                CoreFunctions.throwOnFailure(result)
                val holder = this.target as FlowHolder
                val flow = holder.flow as SharedStateFlow
                val collector = ValueCollector(holder, 3)
                this.state = 1
                flow.collect(collector, this)
                return marker
            }
            // Accepts labels 0 and 1 only. On every pass it reads the player from target again
            // before reporting.
            16 -> {
                val marker = SuspendMarker.COROUTINE_SUSPENDED
                val step = this.state
                if (step != 0 && step != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                CoreFunctions.throwOnFailure(result)
                var pause: Long
                // Reports the player position once per second until cancelled.
                do {
                    val player = this.target as ExoPlayer
                    PositionReporter.report(player)
                    pause = CoreFunctions.toDuration(1, DurationUnit.SECONDS)
                    this.state = 1
                } while (CoroutineFunctions.delayFor(pause, this) !== marker)
                return marker
            }
            // Collects the flow with a collector that does nothing, only to drive it to
            // completion. It returns the marker while collecting and Unit afterwards.
            17 -> {
                val marker = SuspendMarker.COROUTINE_SUSPENDED
                val step = this.state
                if (step != 0) {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoreFunctions.throwOnFailure(result)
                } else {
                    CoreFunctions.throwOnFailure(result)
                    val flow = this.target as CollectableFlow
                    this.state = 1
                    val collected = flow.collect(NoOpCollector.INSTANCE, this)
                    // This test is true exactly when collected is the marker, so outcome becomes
                    // the marker only on suspension.
                    if ((if (collected !== marker) outcome else collected) === marker) {
                        outcome = marker
                    }
                }
                return outcome
            }
            // Collects the observer's updates with ValueCollector(observer, 5). It returns Unit
            // once collection ends, or the marker while it is suspended.
            18 -> {
                val marker = SuspendMarker.COROUTINE_SUSPENDED
                val step = this.state
                if (step != 0) {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoreFunctions.throwOnFailure(result)
                } else {
                    CoreFunctions.throwOnFailure(result)
                    val observer = this.target as SessionObserver
                    val updates = observer.updates
                    val collector = ValueCollector(observer, 5)
                    this.state = 1
                    if (updates.collect(collector, this) === marker) {
                        outcome = marker
                    }
                }
                return outcome
            }
            // Fetches the subscriber map, which may suspend; at label 1 the map arrives as the
            // resumed result. Each value in the map is then told about the new session id held in
            // target and logged. An empty map notifies nobody and returns Unit.
            19 -> {
                val marker = SuspendMarker.COROUTINE_SUSPENDED
                val step = this.state
                val subscribers: Any?
                if (step != 0) {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoreFunctions.throwOnFailure(result)
                    subscribers = result
                } else {
                    CoreFunctions.throwOnFailure(result)
                    val registry = SubscriberRegistry.INSTANCE
                    this.state = 1
                    subscribers = registry.getSubscribers(this)
                    if (subscribers === marker) {
                        return marker
                    }
                }
                val iterable = (subscribers as Map<*, *>).values
                val sessionId = this.target as String
                for (element in iterable) {
                    // Each map value is cast to CrashlyticsAppQualitySessionsSubscriber, so any
                    // other type stored in the map throws here.
                    val subscriber = element as CrashlyticsAppQualitySessionsSubscriber
                    subscriber.onSessionChanged(SessionInfo(sessionId))
                    Log.d(
                        "SessionLifecycleClient",
                        "Notified " + subscriber.sessionSubscriberName + " of new session " + sessionId
                    )
                }
                return outcome
            }
            // Runs the node's pointer input handler with the node as its receiver. The body sets
            // label 2 before the call, yet accepts a resume at label 1 or 2.
            20 -> {
                val node = this.target as SuspendingPointerInputModifierNode
                val marker = SuspendMarker.COROUTINE_SUSPENDED
                val step = this.state
                if (step != 0) {
                    if (step != 1 && step != 2) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoreFunctions.throwOnFailure(result)
                } else {
                    CoreFunctions.throwOnFailure(result)
                    val handler: PointerInputEventHandler = node.pointerInputEventHandler
                    this.state = 2
                    if (handler.invoke(node, this) === marker) {
                        outcome = marker
                    }
                }
                return outcome
            }
            // Starts collecting the drag node's event flow and returns the marker whether or not
            // collection suspended. A resume at label 1 returns Unit.
            21 -> {
                val marker = SuspendMarker.COROUTINE_SUSPENDED
                val step = this.state
                if (step != 0) {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoreFunctions.throwOnFailure(result)
                } else {
                    CoreFunctions.throwOnFailure(result)
                    // Each Ref.FloatRef is a mutable wrapper that starts at 0.0f. All three go to
                    // the collector with the node, so the collector works on shared floats rather
                    // than copies.
                    val firstRef = kotlin.jvm.internal.Ref.FloatRef()
                    val secondRef = kotlin.jvm.internal.Ref.FloatRef()
                    val thirdRef = kotlin.jvm.internal.Ref.FloatRef()
                    val node = this.target as DragNode
                    val flow = node.events.flow
                    val collector = RefCollector(1, firstRef, secondRef, thirdRef, node)
                    this.state = 1
                    EventFlow.collectInto(flow, collector, this)
                    outcome = marker
                }
                return outcome
            }
            else -> {
                val marker = SuspendMarker.COROUTINE_SUSPENDED
                val step = this.state
                if (step != 0) {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoreFunctions.throwOnFailure(result)
                } else {
                    CoreFunctions.throwOnFailure(result)
                    val node = this.target as ScrollNode
                    this.state = 1
                    if (PlayerUiUtils.settleFling(node, null, this) === marker) {
                        outcome = marker
                    }
                }
                return outcome
            }
        }
    }
}
