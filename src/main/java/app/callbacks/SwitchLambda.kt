/*
 * Packs many small callbacks into one function object: each instance stores a case number and two
 * captured values, and invoke casts those values and its single argument to the types that case
 * expects. The cases cover drag and scroll deltas, layout placement, graphics-layer transforms,
 * semantics, font resolution and caching, media playback, screen orientation, in-app update
 * results, platform-channel messages, and lifecycle or back-handling registration. Some cases
 * return objects built from the captured values (a ResourceReleaser, StateRegistryHolder or
 * NoOpDisposable). Case 17 returns a font result, case 28 returns what handlePromptResult gives,
 * and the rest return Unit. Font resolution runs through resolveFont, which narrows a font list by
 * style and weight, reads and fills a typeface cache, and falls back to platform typefaces.
 */
package app.callbacks

import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.content.pm.ActivityInfo
import android.graphics.Typeface
import android.os.Build
import android.util.Log
import androidx.compose.foundation.gestures.Orientation
import android.webkit.JsPromptResult
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.platform.ResourceReleaser
import app.player.ui.NoOpDisposable
import app.player.ui.PlayerViewObserver
import app.player.video.VideoPlayerBridge
import app.util.Translations
import app.platform.RegistrationPair
import backhandling.BackCallbackInput
import app.platform.DispatcherChoice
import androidx.collection.MutableScatterSet
import common.FontLoader
import common.UpdateFlow
import common.UpdateInfo
import common.UpdateOptions
import dispatch.HandlerDispatcher
import effects.SuspendTask
import fontcache.TypefaceCache
import fonts.AsyncFontAdapter
import fonts.AsyncLoader
import fonts.AsyncResult
import fonts.CacheEntry
import fonts.CacheKey
import fonts.DefaultFamily
import androidx.compose.ui.text.font.FontListFontFamily
import fonts.FontRequest
import fonts.FontResolver
import androidx.compose.ui.text.font.GenericFontFamily
import fonts.ImmutableResult
import fonts.PlatformAdapter
import androidx.compose.ui.text.font.ResourceFont
import fonts.TypefaceResult
import fonts.VariationApplier
import androidx.compose.ui.text.font.FontWeight
import geometry.OffsetMath
import gestures.DragGestureNode
import gestures.DragSession
import gestures.StateRegistryHolder
import graphics.LayerScope
import graphics.TransformOrigins
import inappupdate.UpdateController
import input.InputEvent
import app.platform.OwnerHolder
import app.platform.OwnerEntry
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.webviewflutter.ResultCompat
import io.flutter.plugins.webviewflutter.WebChromeClientProxyApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import androidx.compose.ui.layout.Placeable
import layout.PlacementScopeBase
import material.ActionAdapter
import material.DismissHandler
import material.IndicatorNode
import material.ScaleMath
import navigation.EventDispatcher
import offset.OffsetNode
import offset.OffsetProviderNode
import offset.PaddingOffsetNode
import resources.ResourceFonts
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import runtime.RecomposerInternals
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.MutableState
import saveable.SaveableHolder
import androidx.compose.runtime.saveable.SaveableStateRegistry
import scrolling.ScrollHandle
import scrolling.ScrollOps
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import semantics.SemanticsSetters
import tasks.ResumeTask
import text.SynthesisHelper
import androidx.compose.ui.unit.IntOffset
import unnamed.Chapter
import unnamed.GuideChannel
import unnamed.GuideProgram
import app.channel.ChannelReplyHandler
import unnamed.PlayerRotation
import unnamed.SharedHelpers
import unnamed.TranslationsChannel
import java.util.concurrent.CancellationException

/**
 * Acts as a one-argument function whose body is picked by caseId at each call. The two captured
 * values and the argument are cast inside the chosen branch, so one instance serves one case for
 * its whole life.
 */
class SwitchLambda : (Any?) -> Any? {
    /**
     * Chooses the branch of invoke. Values 0 to 28 select a numbered case, and any other value,
     * negative ones included, falls to the final else branch.
     */
    val caseId: Int
    /**
     * The meaning and type of capturedA and capturedB depend entirely on caseId, and each branch
     * casts them to its own types, failing at the cast if they do not fit.
     */
    val capturedA: Any?
    val capturedB: Any?

    constructor(activity: Activity, player: ExoPlayer) {
        // This constructor always builds case 21. It stores the player first and the activity
        // second, the reverse of the parameter order, because case 21 reads capturedA as the
        // ExoPlayer.
        caseId = 21
        capturedA = player
        capturedB = activity
    }

    /**
     * General constructor: kind becomes caseId directly with no range check, so a kind outside 0
     * to 28 yields the else branch.
     */
    constructor(first: Any?, second: Any?, kind: Int) {
        caseId = kind
        capturedA = first
        capturedB = second
    }

    /**
     * Dispatches on caseId. The argument is not read by cases 0, 3, 7, 8, 21, 22, 23, 26, 27 or
     * the else branch.
     */
    override fun invoke(value: Any?): Any? {
        // Positive sign, used only by case 2 when the delta is not reversed.
        val one = 1.0f
        when (caseId) {
            0 -> {
                val owner = capturedA as WaiterQueueOwner
                val waiter = capturedB as Waiter
                // Removes the captured waiter from its owner's waiters collection and returns
                // Unit; the argument plays no part.
                owner.waiters.remove(waiter)
                return Unit
            }
            1 -> {
                val scrollHandle = capturedA as ScrollHandle
                val node = capturedB as ScrollableNode

                // The drag offset is multiplied by 1.0f, which leaves it unchanged, and is kept as
                // a packed Long holding two float bit patterns.
                val rgb = OffsetMath.times((value as DragDelta).offset, 1.0f)
                val axis = node.orientation
                // Vertical nodes keep the low 32 bits, and other orientations shift the high 32
                // bits down. For example, packed 0x3F800000_40000000 gives 2.0f for a vertical
                // node and 1.0f for a horizontal one.
                val orientation = if (axis == Orientation.Vertical) rgb and 0xFFFFFFFFL else rgb shr 32
                val  orientationFloat = java.lang.Float.intBitsToFloat(orientation.toInt())
                val scrollState = scrollHandle.state
                // The chosen axis value is turned by the scroll state into its delta, which is
                // dispatched to the state's target.
                ScrollOps.dispatch(scrollState.target, scrollState.toScrollDelta(orientationFloat))
                return Unit
            }
            2 -> {
                val dispatcher = capturedA as DeltaDispatcher
                val node = capturedB as DraggableNode
                val valueAs = value as DragDelta
                // A reversed delta is negated as a whole, after the axis copy below.
                val sign = if (valueAs.reverse) -1.0f else one
                // The offset is copied with flag 1 for a horizontal node and flag 2 otherwise, and
                // the copy is then multiplied by the sign.
                val shift = if (node.orientation == Orientation.Horizontal) {
                    OffsetMath.copy(valueAs.offset, 0.0f, 0.0f, 1)
                } else {
                    OffsetMath.copy(valueAs.offset, 0.0f, 0.0f, 2)
                }
                // The signed offset goes to the dispatcher with a leading argument of 1.
                dispatcher.dispatch(1, OffsetMath.times(shift, sign))
                return Unit
            }
            3 -> {
                val accumulator = capturedA as FrameAccumulator
                val callback = capturedB as (Any?) -> Any?
                val pending = accumulator.pending
                // Pending is cleared before the callback runs, so any amount added to pending
                // while the callback executes is kept for the next call instead of being wiped.
                accumulator.pending = 0.0f
                callback.invoke(pending)
                return Unit
            }
            4 -> {
                val offsetNode = capturedA as OffsetNode
                val placeable = capturedB as Placeable

                val valueAs = value as PlacementScopeBase
                // The placement scope rounds both coordinates to whole pixels. rtlAware picks the
                // relative placement; otherwise the plain one is used.
                if (offsetNode.rtlAware) {
                    PlacementScopeBase.placeRelativeDefault(valueAs, placeable, valueAs.roundToPx(offsetNode.x), valueAs.roundToPx(offsetNode.y))
                } else {
                    PlacementScopeBase.placeDefault(valueAs, placeable, valueAs.roundToPx(offsetNode.x), valueAs.roundToPx(offsetNode.y))
                }
                return Unit
            }
            5 -> {
                val offsetNode = capturedA as OffsetProviderNode
                val placeable = capturedB as Placeable
                val valueAs = value as PlacementScopeBase
                // IntOffset packs x in the high 32 bits and y in the low 32 bits. For example,
                // 0x0000000A_FFFFFFFB unpacks to x = 10 and y = -5.
                val packed = (offsetNode.offsetProvider.invoke(valueAs) as IntOffset).packedValue
                // rtlAware picks the relative placement. Otherwise the placeable goes through
                // placeWithLayer with a null layer argument and a flag of 12.
                if (offsetNode.rtlAware) {
                    PlacementScopeBase.placeRelativeOffset(
                        valueAs,
                        placeable,
                        (packed shr 32).toInt(),
                        (packed and 0xFFFFFFFFL).toInt()
                    )
                } else {
                    PlacementScopeBase.placeWithLayer(
                        valueAs,
                        placeable,
                        (packed shr 32).toInt(),
                        (packed and 0xFFFFFFFFL).toInt(),
                        null,
                        12
                    )
                }
                return Unit
            }
            6 -> {
                val offsetNode = capturedA as PaddingOffsetNode
                val placeable = capturedB as Placeable
                val valueAs = value as PlacementScopeBase
                // Same placement rule as case 4, with x and y read from the padding offset node.
                if (offsetNode.rtlAware) {
                    PlacementScopeBase.placeRelativeDefault(valueAs, placeable, valueAs.roundToPx(offsetNode.x), valueAs.roundToPx(offsetNode.y))
                } else {
                    PlacementScopeBase.placeDefault(valueAs, placeable, valueAs.roundToPx(offsetNode.x), valueAs.roundToPx(offsetNode.y))
                }
                return Unit
            }
            7 -> {
                val gestureNode = capturedA as DragGestureNode
                val session = capturedB as DragSession
                val unit = Unit
                val handle = gestureNode.handle

                // Any live handle is released and cleared, then the pending completion is
                // completed with Unit and cleared. Because both are nulled, a second call finds
                // nothing to release or complete.
                handle?.release()

                gestureNode.handle = null
                session.completion?.complete(unit)
                session.completion = null
                return unit
            }


            8 -> {
                val registryHolder = capturedA as StateRegistryHolder
                val key = capturedB
                // The key is recorded as active before the releaser is built. The returned
                // ResourceReleaser carries the holder, the key and kind 2.
                registryHolder.activeKeys.add(key)
                return ResourceReleaser(registryHolder, key, 2)
            }
            9 -> {
                val holder = capturedA as SaveableHolder
                val registry = capturedB as SaveableStateRegistry
                val valueMap = value as Map<*, *>
                // Builds a fresh StateRegistryHolder from the map passed in as the argument and
                // the captured registry.
                return StateRegistryHolder(holder, valueMap, registry)
            }
            10 -> {
                val indicatorNode = capturedA as IndicatorNode
                val animation = capturedB as Animatable<Float, AnimationVector1D>
                val layerScope = value as LayerScope

                val indicatorOffset = indicatorNode.state.offset.floatValue()
                // The layer size packs two float bit patterns, and the low 32 bits are read here
                // as the height.
                val height = java.lang.Float.intBitsToFloat((layerScope.size and 0xFFFFFFFFL).toInt())
                // NaN values or a zero height leave the layer untouched, which also keeps the
                // origin division below from dividing by zero.
                if (indicatorOffset.isNaN() || height.isNaN() || height == 0.0f) {
                    return Unit
                }

                // The same animated value drives both axes, passed through ScaleMath for each.
                val scale = (animation.currentValue() as Number).toFloat()
                layerScope.setScaleX(ScaleMath.scaleX(layerScope, scale))
                layerScope.setScaleY(ScaleMath.scaleY(layerScope, scale))

                // The origin sits halfway across and at (offset + height) / height down. For
                // example, an offset of 20 and a height of 40 give 1.5, and an offset of 0 gives
                // 1.0.
                layerScope.setTransformOrigin(TransformOrigins.pack(
                    0.5f,
                    (indicatorOffset + height) / height
                ))
                return Unit
            }

            11 -> {
                val description = capturedA as String
                val onClick = capturedB as () -> Any?
                val receiver = value as SemanticsPropertyReceiver

                // Sets a traversal index of 1.0f and the captured description, then exposes a
                // click action with a null label that runs onClick through ActionAdapter.
                receiver.set(SemanticsProperties.TraversalIndex, 1.0f)
                SemanticsSetters.setDescription(receiver, description)
                receiver.set(SemanticsActions.OnClick, AccessibilityAction(null, ActionAdapter(onClick, 0)))
                return Unit
            }
            12 -> {
                val scope = capturedA as CoroutineScope
                val dismissHandler = capturedB as DismissHandler
                val event = value as InputEvent
                // Each event starts a new coroutine on the captured scope. invoke returns at once
                // without waiting for the dismiss handling to finish.
                scope.launch(block = SuspendTask(event, dismissHandler, null, 3) as suspend CoroutineScope.() -> Unit)
                return Unit
            }
            13 -> {
                val holder = capturedA as MutableFloatState
                val progress = capturedB as State<Any?>
                val layerScope = value as LayerScope
                val factor = holder.floatValue()
                // Translation is progress times the stored factor, minus four density units in
                // pixels. For example, progress 0.5, factor 100 and density 2 give 50 - 8 = 42.
                layerScope.setTranslationY((progress.value as Number).toFloat() * factor - layerScope.layerDensity.density * 4)
                return Unit
            }
            14 -> {
                val exoPlayer: Player = capturedA as ExoPlayer
                val chaptersData = capturedB as MutableState<Any?>
                val chapter = value as Chapter

                // Seeks to the chapter's time first, then sets the captured state to false.
                exoPlayer.seekTo(chapter.time)
                chaptersData.setValue(false)
                return Unit
            }
            15 -> {
                val recorder = capturedA as ControlledComposition
                val valueSet = capturedB as MutableScatterSet<Any?>?
                recorder.record(value)
                valueSet?.add(value)
                return Unit
            }
            16 -> {
                val recomposer = capturedA as RecomposerInternals
                var cause = capturedB as Throwable?
                var other = value as Throwable?
                synchronized(recomposer.stateLock) {
                    // With a captured cause, a second throwable is attached as suppressed unless
                    // it is a CancellationException, which is dropped. Without a captured cause,
                    // the close cause stays null even if a second throwable arrives.
                    if (cause != null) {
                        if (other != null) {
                            if (other is CancellationException) {
                                other = null
                            }
                            if (other != null) {
                                cause.addSuppressed(other)
                            }
                        }
                    } else {
                        cause = null
                    }
                    recomposer.closeCause = cause
                    // The state is then moved to ShutDown through compareAndUpdate, with null as
                    // the first argument.
                    recomposer.state.compareAndUpdate(null, Recomposer.State.ShutDown)
                }
                return Unit
            }
            17 -> {
                val resolver = capturedA as FontResolver
                val request = capturedB as FontRequest
                // The argument is the callback handed to resolveFont, together with the resolver's
                // own async adapter, loader and fallback.
                val callback = value as (Any?) -> Any?
                return resolveFont(
                    resolver,
                    request,
                    callback,
                    resolver.asyncAdapter,
                    resolver.loader,
                    resolver.fallback
                )
            }
            18 -> {
                val typefaceCache = capturedA as TypefaceCache
                val request = capturedB as FontRequest
                val result = value as TypefaceResult
                synchronized(typefaceCache.lock) {
                    // Under the cache lock, a cacheable result is stored for the request. A
                    // non-cacheable one removes any earlier entry, so an older typeface for the
                    // same request cannot remain.
                    if (result.isCacheable()) {
                        typefaceCache.cache.put(request, result)
                    } else {
                        typefaceCache.cache.remove(request)
                    }
                }
                return Unit
            }
            19 -> {
                val program = capturedA as GuideProgram

                val channel = capturedB as GuideChannel
                val callback = value as (Any?) -> Any?


                val api = Translations.channel()
                val programName = program.name
                val channelName = channel.name
                val suffix = api.messageChannelSuffix
                // The suffix is joined with a dot only when it is non-empty. For example, a suffix
                // of abc yields the base name followed by .abc, and an empty suffix yields the
                // base name alone.
                val channelId = SharedHelpers.concatTwo(
                    "dev.flutter.pigeon.nl_example_fladder.settings.TranslationsPigeon.switchChannelDesc",
                    if (suffix.length > 0) "." + suffix else ""
                )
                val messenger: BinaryMessenger = api.binaryMessenger
                val codecHolder = TranslationsChannel.codec
                val codec: MessageCodec<Any?> = codecHolder.value
                // Program name and channel name go out as a two-element list. The reply is handled
                // by ChannelReplyHandler with the callback, the channel name and kind 3.
                BasicMessageChannel(messenger, channelId, codec)
                    .send(listOf(programName, channelName), ChannelReplyHandler(callback, channelId, 3))

                return Unit
            }
            20 -> {
                val listState = capturedA as MutableState<Any?>
                val loadedState = capturedB as MutableState<Any?>
                // A failed Result and a null list both become an empty list. loadedState is set to
                // true in every case, so the loaded flag turns on even when loading failed.
                val list = (value as Result<*>).getOrNull() as List<*>?
                listState.setValue(list ?: emptyList<Any?>())
                loadedState.setValue(true)
                return Unit
            }
            21 -> {
                val exoPlayer = capturedA as ExoPlayer
                val activity = capturedB as Activity

                // The player is registered with the shared track store before the releaser is
                // built from the activity and the player.
                VideoPlayerBridge.trackStore.setPlayer(exoPlayer)

                return ResourceReleaser(activity, exoPlayer)
            }
            22 -> {
                val lifecycleOwner = capturedA as LifecycleOwner
                val playerViewState: State<Any?> = capturedB as MutableState<Any?>
                // The view is read when invoke runs, not when the lambda was built.
                val playerView = playerViewState.value as PlayerView?
                val result: Any
                // Without a view nothing is observed and a NoOpDisposable is returned. Otherwise
                // an observer is added to the lifecycle, and the returned ResourceReleaser holds
                // the owner, the observer and kind 3.
                if (playerView == null) {
                    result = NoOpDisposable()
                } else {
                    val observer = PlayerViewObserver(playerView, 0)
                    lifecycleOwner.lifecycle.addObserver(observer)
                    result = ResourceReleaser(lifecycleOwner, observer, 3)
                }
                return result
            }
            23 -> {
                val activity = capturedA as Activity?
                val rotations = capturedB as List<Any?>

                // The old requested orientation is read before any change and passed to the
                // releaser. With a null activity it is null and no orientation is set.
                val currentOrientation = activity?.requestedOrientation

                val portraitUp = rotations.contains(PlayerRotation.PORTRAIT_UP)
                val portraitDown = rotations.contains(PlayerRotation.PORTRAIT_DOWN)
                val landscapeLeft = rotations.contains(PlayerRotation.LAND_SCAPE_LEFT)
                val landscapeRight = rotations.contains(PlayerRotation.LAND_SCAPE_RIGHT)

                // Each exact combination of the four flags maps to one mode. Anything else yields
                // SCREEN_ORIENTATION_UNSPECIFIED, for example an empty list, three rotations, or
                // portrait up with landscape left. Duplicates in the list make no difference,
                // since only contains is checked.
                val incomingOrientationMode = when {
                    // Allow all portrait rotations
                    portraitUp && portraitDown && !landscapeLeft && !landscapeRight -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT

                    // Allow all landscape rotations
                    landscapeLeft && landscapeRight && !portraitUp && !portraitDown -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE

                    portraitUp && !portraitDown && !landscapeLeft && !landscapeRight -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    portraitDown && !portraitUp && !landscapeLeft && !landscapeRight -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT

                    landscapeLeft && !landscapeRight && !portraitUp && !portraitDown -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    landscapeRight && !landscapeLeft && !portraitUp && !portraitDown -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE

                    // All four rotations allowed
                    portraitUp && landscapeLeft && landscapeRight && portraitDown -> ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR

                    else -> ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                }

                // The new mode is applied only when the activity is non-null.
                activity?.requestedOrientation = incomingOrientationMode

                return ResourceReleaser(
                    currentOrientation,
                    activity,
                    5
                )
            }
            24 -> {
                val controller = capturedA as UpdateController
                val activity = capturedB as Activity
                val info = value as UpdateInfo

                // The flow starts only when availability is 3, updateType is 1 and an activity
                // provider is set, and it uses update options of 1.
                if (info.availability == 3) {
                    val updateType = controller.updateType
                    if (updateType != null && updateType.toInt() == 1) {
                        try {
                            if (controller.activityProvider != null) {
                                UpdateFlow.start(info, activity, UpdateOptions.of(1))
                            }
                        } catch (e: IntentSender.SendIntentException) {
                            Log.e("in_app_update", "Could not start update flow", e)
                        }
                    }
                }

                return Unit
            }
            25 -> {
                val controller = capturedA as UpdateController
                val result = capturedB as MethodChannel.Result
                val info = value as UpdateInfo
                // The latest info is stored on the controller before the reply is sent.
                controller.lastInfo = info
                // Options of 1 feed the immediate keys and options of 0 the flexible keys. Each
                // allowed flag is true when an update intent exists, and every failed precondition
                // must be an Int or the cast throws.
                result.success(
                    mapOf(
                        "updateAvailability" to info.availability,
                        "immediateAllowed" to (info.updateIntent(UpdateOptions.of(1)) != null),
                        "immediateAllowedPreconditions" to (info.failedPreconditions(UpdateOptions.of(1)) as Iterable<*>)
                            .map { it as Int }.toList(),
                        "flexibleAllowed" to (info.updateIntent(UpdateOptions.of(0)) != null),
                        "flexibleAllowedPreconditions" to (info.failedPreconditions(UpdateOptions.of(0)) as Iterable<*>)
                            .map { it as Int }.toList(),
                        "availableVersionCode" to info.availableVersionCode,
                        "installStatus" to info.installStatus,
                        "packageName" to info.packageName,
                        "clientVersionStalenessDays" to info.stalenessDays,
                        "updatePriority" to info.priority
                    )
                )
                return Unit
            }
            26 -> {
                val dispatcher = capturedA as HandlerDispatcher
                val task = capturedB as ResumeTask
                // Removes any queued run of the captured task from the dispatcher's handler.
                dispatcher.handler.removeCallbacks(task)
                return Unit
            }
            27 -> {
                val owner = capturedA as DispatcherChoice
                val entry = capturedB as RegistrationPair
                // A preferred registration receives the entry's preferred handle. Without one, the
                // fallback dispatcher gets a handler created from the entry's fallback callback,
                // and when both are missing the call throws IllegalStateException.
                val registration = owner.preferred
                if (registration != null) {
                    EventDispatcher.addHandler(registration, entry.preferredHandle)
                } else {
                    val dispatcher = owner.fallback
                    if (dispatcher == null) {
                        throw IllegalStateException("Unreachable")
                    }
                    val callback = entry.fallbackCallback
                    val handler = callback.createNavigationEventHandler(BackCallbackInput(null, callback))
                    EventDispatcher.addHandler(dispatcher.eventDispatcher, handler)
                }

                // Both paths return a ResourceReleaser built from the owner, the entry and kind 6.
                return ResourceReleaser(owner, entry, 6)
            }
            28 -> {
                // Delegates to handlePromptResult with the client, the JS prompt result and the
                // argument, and returns its result unchanged.
                return WebChromeClientProxyApi.WebChromeClientImpl.handlePromptResult(
                    capturedA as WebChromeClientProxyApi.WebChromeClientImpl,
                    capturedB as JsPromptResult,
                    value as ResultCompat
                )

            }
            else -> {
                // Reached for every caseId outside 0 to 28. Adds the entry, marks the holder
                // active and returns a ResourceReleaser with kind 7.
                val tracker = capturedA as OwnerHolder
                val interaction = capturedB as OwnerEntry
                tracker.entries.add(interaction)
                tracker.active.setValue(java.lang.Boolean.TRUE)
                return ResourceReleaser(tracker, interaction, 7)
            }
        }
    }

    /**
     * Picks a typeface for the request. A FontListFontFamily is matched against its own fonts and
     * always yields a non-null result here. Any other family leaves the result null and falls
     * through to the platform loader at the end.
     */
    private fun resolveFont(        resolver: FontResolver,
                                    request: FontRequest,
                                    callback: (Any?) -> Any?,
                                    asyncAdapter: AsyncFontAdapter,
                                    loader: FontLoader,
                                    fallback: FallbackResolver,
    ): Any? {
        val family = request.family
        var result: Any?
        if (family !is FontListFontFamily) {
            result = null
        } else {
            var candidates: List<*> = family.fonts
            val weight = request.weight
            val style = request.style
            // Every candidate is cast to ResourceFont, so a font of any other type in the list
            // throws. Fonts matching both weight and style exactly are collected first.
            var matches = ArrayList<Any?>(candidates.size)
            for (i in 0 until candidates.size) {
                val candidate = candidates[i]
                val font = candidate as ResourceFont
                if (font.weight == weight && font.style == style) {
                    matches.add(candidate)
                }
            }
            // The fallback search runs only when no font matches both weight and style.
            if (matches.isEmpty()) {
                val sameStyle = ArrayList<Any?>(candidates.size)
                for (i in 0 until candidates.size) {
                    val candidate = candidates[i]
                    if ((candidate as ResourceFont).style == style) {
                        sameStyle.add(candidate)
                    }
                }
                // Candidates narrow to the requested style when any font has it. Otherwise all
                // fonts stay in play, whatever their style.
                if (!sameStyle.isEmpty()) {
                    candidates = sameStyle
                }
                val requested = weight.weight
                // Below Normal the nearest lighter weight is preferred, even when a heavier
                // candidate is closer. The heavier one is used only when nothing lighter exists.
                if (weight.compareTo(FontWeight.Normal) < 0) {
                    // Light request: an exact match wins, else the closest lighter, else the closest heavier
                    var lighter: FontWeight? = null
                    var heavier: FontWeight? = null
                    // A lighter candidate replaces the stored lighter one when it is heavier, and
                    // a heavier candidate replaces the stored heavier one when it is lighter. An
                    // equal weight sets both and stops the scan. For example, a request of 300
                    // with candidates 100 and 400 picks 100.
                    for (i in 0 until candidates.size) {
                        val candidateWeight = (candidates[i] as ResourceFont).weight
                        val current = candidateWeight.weight
                        if (current < requested) {
                            if (lighter == null || current > lighter.weight) {
                                lighter = candidateWeight
                            }
                        } else {
                            if (current <= requested) {
                                lighter = candidateWeight
                                heavier = lighter
                                break
                            }
                            if (heavier == null || current < heavier.weight) {
                                heavier = candidateWeight
                            }
                        }
                    }
                    // With no lighter weight, the closest heavier one is used. Both stay null only
                    // for an empty candidate list, which leaves matches empty.
                    if (lighter == null) {
                        lighter = heavier
                    }
                    // All candidates with the chosen weight are collected, so several fonts may
                    // match, and only the first is used later.
                    matches = ArrayList(candidates.size)
                    for (i in 0 until candidates.size) {
                        val candidate = candidates[i]
                        if ((candidate as ResourceFont).weight == lighter) {
                            matches.add(candidate)
                        }
                    }
                } else {
                    val medium = FontWeight.Medium
                    // Requests above Medium get the heavy rule, and requests from Normal up to
                    // Medium fall to the middle rule.
                    if (weight.compareTo(medium) > 0) {
                        // Heavy request: an exact match wins, else the closest heavier, else the closest lighter
                        var lighter: FontWeight? = null
                        var heavier: FontWeight? = null
                        // Same scan as the light case. For example, a request of 700 with
                        // candidates 600 and 900 picks 900.
                        for (i in 0 until candidates.size) {
                            val candidateWeight = (candidates[i] as ResourceFont).weight
                            val current = candidateWeight.weight
                            if (current < requested) {
                                if (lighter == null || current > lighter.weight) {
                                    lighter = candidateWeight
                                }
                            } else {
                                if (current <= requested) {
                                    lighter = candidateWeight
                                    heavier = lighter
                                    break
                                }
                                if (heavier == null || current < heavier.weight) {
                                    heavier = candidateWeight
                                }
                            }
                        }
                        // Above Medium the preference flips: the nearest heavier weight wins, and
                        // the nearest lighter one is used only when nothing heavier exists.
                        if (heavier != null) {
                            lighter = heavier
                        }
                        matches = ArrayList(candidates.size)
                        for (i in 0 until candidates.size) {
                            val candidate = candidates[i]
                            if ((candidate as ResourceFont).weight == lighter) {
                                matches.add(candidate)
                            }
                        }
                    } else {
                        // Middle request: search up to the medium weight first, then the heavier ones
                        var lighter: FontWeight? = null
                        var heavier: FontWeight? = null
                        // For example, a request of 450 with candidates 300, 500 and 600 picks
                        // 500, since 600 is skipped in this pass. A request of 400 with candidates
                        // 300 and 600 picks 300.
                        for (i in 0 until candidates.size) {
                            val candidateWeight = (candidates[i] as ResourceFont).weight
                            // Only weights up to Medium are considered in this pass. Matches stay
                            // empty only when every candidate is heavier than Medium, which
                            // triggers the second pass below.
                            if (candidateWeight.weight <= medium.weight) {
                                val current = candidateWeight.weight
                                if (current < requested) {
                                    if (lighter == null || current > lighter.weight) {
                                        lighter = candidateWeight
                                    }
                                } else {
                                    if (current <= requested) {
                                        lighter = candidateWeight
                                        heavier = lighter
                                        break
                                    }
                                    if (heavier == null || current < heavier.weight) {
                                        heavier = candidateWeight
                                    }
                                }
                            }
                        }
                        if (heavier != null) {
                            lighter = heavier
                        }
                        matches = ArrayList(candidates.size)
                        for (i in 0 until candidates.size) {
                            val candidate = candidates[i]
                            if ((candidate as ResourceFont).weight == lighter) {
                                matches.add(candidate)
                            }
                        }
                        // Any candidate left here is above Medium and so above the request, so
                        // this pass picks the lightest of them. For example, a request of 400 with
                        // candidates 600 and 800 picks 600.
                        if (matches.isEmpty()) {
                            val lowerLimit = FontWeight.Medium
                            var lighterAbove: FontWeight? = null
                            var heavierAbove: FontWeight? = null
                            for (i in 0 until candidates.size) {
                                val candidateWeight = (candidates[i] as ResourceFont).weight
                                if (lowerLimit == null || candidateWeight.weight >= lowerLimit.weight) {
                                    val current = candidateWeight.weight
                                    if (current < requested) {
                                        if (lighterAbove == null || current > lighterAbove.weight) {
                                            lighterAbove = candidateWeight
                                        }
                                    } else {
                                        if (current <= requested) {
                                            lighterAbove = candidateWeight
                                            heavierAbove = lighterAbove
                                            break
                                        }
                                        if (heavierAbove == null || current < heavierAbove.weight) {
                                            heavierAbove = candidateWeight
                                        }
                                    }
                                }
                            }
                            if (heavierAbove != null) {
                                lighterAbove = heavierAbove
                            }
                            matches = ArrayList(candidates.size)
                            for (i in 0 until candidates.size) {
                                val candidate = candidates[i]
                                if ((candidate as ResourceFont).weight == lighterAbove) {
                                    matches.add(candidate)
                                }
                            }
                        }
                    }
                }
            }
            // Only the first match is loaded. The result cache is checked before the permanent
            // cache, both under the cache lock.
            val cache = asyncAdapter.cache
            val loaded: Pair<List<*>?, Any?>
            if (matches.size > 0) {
                val font = matches[0] as ResourceFont
                var typeface: Any? = null
                var cached = false
                synchronized(cache.lock) {
                    val key = CacheKey(font)
                    var entry = cache.resultCache.get(key) as CacheEntry?
                    if (entry == null) {
                        entry = cache.permanentCache.get(key) as CacheEntry?
                    }
                    // A cached entry may hold a null value. It still counts as a hit, and the null
                    // sends the request to the fallback below.
                    if (entry != null) {
                        typeface = entry.value
                        cached = true
                    }
                }
                if (!cached) {
                    typeface = try {
                        val context: Context = loader.context
                        if (font is ResourceFont) {
                            // A null load makes !! throw. That exception, like any other thrown
                            // while loading, is caught and replaced by the fallback typeface.
                            val loadedTypeface: Typeface = ResourceFonts.load(context, font.resId)!!
                            val settings = font.variationSettings
                            // Variation settings are applied only on API 26 and above; older
                            // versions keep the typeface as loaded.
                            if (Build.VERSION.SDK_INT >= 26) {
                                VariationApplier.apply(loadedTypeface, settings, context)
                            } else {
                                loadedTypeface
                            }
                        } else {
                            null
                        }
                    } catch (e: Exception) {
                        fallback.invoke(request)
                    }
                    // After a miss the outcome is cached. A null typeface is remembered in the
                    // permanent cache so later calls skip the load, and a non-null one, fallback
                    // included, goes into the result cache.
                    val key = CacheKey(font)
                    synchronized(cache.lock) {
                        if (typeface == null) {
                            cache.permanentCache.set(key, CacheEntry(null))
                        } else {
                            cache.resultCache.put(key, CacheEntry(typeface))
                        }
                    }
                }
                // Synthesis is applied to whichever typeface was chosen, using the matched font
                // and the requested weight and style.
                val resolved = if (typeface == null) fallback.invoke(request) else typeface
                val synthesized = SynthesisHelper.apply(request.synthesis, resolved, font, request.weight, request.style)
                loaded = Pair(null, synthesized)
            } else {
                // With no match at all, such as an empty font list, the fallback typeface is used
                // without synthesis.
                val resolved = fallback.invoke(request)
                loaded = Pair(null, resolved)
            }
            val pendingFonts = loaded.first
            val initial = loaded.second
            // With no pending fonts, the initial typeface is wrapped in an ImmutableResult marked
            // true. Otherwise an AsyncLoader is started undispatched on the adapter's scope and
            // wrapped in an AsyncResult.
            if (pendingFonts == null) {
                result = ImmutableResult(initial, true)
            } else {
                val asyncCache = asyncAdapter.cache
                val asyncLoader = AsyncLoader(pendingFonts, initial, request, asyncCache, callback, loader)
                asyncAdapter.scope.launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = LoaderTask(asyncLoader, null, 14) as suspend CoroutineScope.() -> Unit
                )
                result = AsyncResult(asyncLoader)
            }
        }

        // Null family or DefaultFamily loads the platform default, and GenericFontFamily loads the
        // platform generic face. Any other family type that reaches this point throws.
        if (result == null) {
            // Reached only when the family is not a FontListFontFamily. The platform adapter comes
            // from the resolver's holder and is cast to PlatformAdapter.
            val platform = resolver.platformHolder.adapter as PlatformAdapter
            val requestFamily = request.family
            val requestStyle = request.style
            val requestWeight = request.weight
            val immutable: ImmutableResult?
            if (requestFamily != null && requestFamily !is DefaultFamily) {
                if (requestFamily !is GenericFontFamily) {
                    immutable = null
                } else {
                    val typeface = platform.loadGeneric(requestFamily, requestWeight, requestStyle)
                    immutable = ImmutableResult(typeface, true)
                }
            } else {
                val typeface = platform.loadDefault(requestWeight, requestStyle)
                immutable = ImmutableResult(typeface, true)
            }
            if (immutable == null) {
                throw IllegalStateException("Could not load font")
            }
            result = immutable
        }

        // Never null here: the list path always sets result, and the platform path throws rather
        // than return null.
        return result
    }

}
