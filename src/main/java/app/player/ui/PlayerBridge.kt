/*
 * Provides an abstract bridge that forwards results to a channel, plus static helpers in its
 * companion: theme and scheme color resolution, coroutine frame wrapping, byte XOR and
 * concatenation, index and argument checks, okio file cleanup, and a hand-built Compose video
 * player screen. The screen path runs playerScreen, which remembers its visibility, dialog and
 * timing state, collects PlayerState flows and installs backHandler. It then emits nested layout
 * nodes and calls chapterAndSpeedButtons, playbackButtons and trackButtons, and last shows
 * whichever dialogs its remembered flags enable. backHandler finds a navigation or back-press
 * owner and hands its enabled flag to lifecycleEffect, which builds a resume/pause scope and
 * passes it to lifecycleEffectImpl. Each composable opens a restart group, must close every group
 * and node it opens in the same order, and after endRestartGroup registers a block that re-invokes
 * it with the same arguments.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.player.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer
import app.platform.DispatcherChoice
import backhandling.ActivityLocals
import backhandling.BackHandlerKey
import backhandling.BackHandlerRestart
import backhandling.BackHandlerState
import backhandling.BackLocals
import navigation.BackDispatcher
import backpress.BackDispatcherOwner
import codec.NullableCodec
import kotlinx.serialization.KSerializer
import colors.ColorBlend
import com.google.common.util.concurrent.PlayerUiUtils
import com.google.common.util.concurrent.UiUtils
import common.UiHelpers
import kotlin.coroutines.CoroutineContext
import coroutines.EmptyContext
import kotlin.coroutines.Continuation
import effects.BoundAction
import effects.RestartTripleScope
import errors.Failures
import okio.Path
import okio.FileSystem
import flows.CallbackFlowBuilder
import kotlinx.coroutines.flow.Flow
import flows.FlowOps
import androidx.compose.ui.focus.FocusRequester
import focus.FocusModifiers
import fonts.ResourceFont
import fonts.VariationSettings
import androidx.compose.ui.text.font.FontWeight
import foundation.Arrangements
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import foundation.BoxAligner
import foundation.BoxPolicies
import foundation.ColumnPolicies
import foundation.RowPolicies
import foundation.Spacing
import foundation.SystemInsets
import foundation.WeightElement
import frames.BaseFrame
import frames.InterceptableFrame
import functions.Callback0
import functions.Callback1
import functions.Callback2
import gestures.EnabledUpdater
import gestures.Gestures
import graphics.ColorValue
import graphics.Colors
import graphics.GradientBrush
import holders.ComposableLambdas
import androidx.compose.foundation.interaction.MutableInteractionSource
import interaction.Modifiers
import intrinsics.LambdaFrame
import intrinsics.RestrictedLambdaFrame
import intrinsics.RestrictedWrapperFrame
import coroutines.SuspendMarker
import intrinsics.WrapperFrame
import java.io.FileNotFoundException
import java.io.IOException
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import jobs.FailedResult
import jobs.JobStates
import jobs.ScopedJob
import kotlinx.coroutines.CoroutineStart
import jobs.DispatchException
import kotlinx.coroutines.TimeoutCancellationException
import lambdas.CaptureAction
import lambdas.CaptureFunction
import app.callbacks.ProviderFactory
import lambdas.IndexedFunction
import app.callbacks.SwitchLambda
import lambdas.RestartPair
import lambdas.RestartSingle
import lambdas.RestartTriple
import lambdas.TripleAction
import lambdas.TripleFunction
import lambdas.TripleSuspendBlock
import launch.LaunchBlock
import layout.LayoutBounds
import lifecyclecompose.LifecycleLocals
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import lists.EmptyItems
import material.IconButtons
import com.google.common.util.concurrent.ProgressIndicators
import material.RestartSixScope
import navevents.NavEventLocals
import navevents.NavEventOwner
import navinfo.NavInfo
import nodes.NodeSetters
import palette.ColorSpecs
import palette.DynamicRole
import palette.SpecVersion
import playercontrols.ControlIcons
import playercontrols.GestureHandler
import playercontrols.InteractionAction
import playercontrols.InteractionFunction
import playercontrols.ItemIconContent
import playercontrols.SeekAction
import playercontrols.StateContent
import playerstate.PlayerSettings
import playerstate.PlayerState
import playersupport.PlayerSupport
import playicons.PlayPauseIcon
import kotlin.reflect.KFunction
import results.ResultSink
import runtime.Effects
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import scheme.SchemeConfig
import scroll.ScrollableNode
import semantics.ItemActions
import semantics.ItemChecks
import semantics.ItemProperties
import androidx.compose.ui.semantics.ScrollAxisRange
import semantics.SemanticsItem
import shared.SharedUi
import speeddialog.SpeedDialogs
import androidx.compose.ui.graphics.vector.ImageVector
import strategies.AlternateStrategy
import strategies.DefaultStrategy
import support.Strategy
import text.Formats
import text.StringConcat
import time.Span
import kotlin.time.Duration
import kotlin.time.DurationUnit
import toggles.StateToggle
import unnamed.SharedCalls
import unnamed.PlayableData
import unnamed.SimpleItemModel
import unnamed.PlaybackState
import vectors.NodeVector
import viewtree.ViewTree
import io.flutter.embedding.engine.FlutterEngine

/**
 * Subclasses supply arguments, the command, the channel, readiness and byte writing; success and
 * reportError are forwarded to getChannel(), and kind only changes how toString formats the
 * bridge.
 */
abstract class PlayerBridge(@JvmField val kind: Int): ResultSink {

	/**
	 * Looked up by key; hasNoResult reads "noResult" and toString reads "sql" and "arguments"
	 * through this method.
	 */
	abstract fun getArgument(key: String) : Any?

	abstract fun getCommand() : String

	/**
	 * Target of both ResultSink overrides below, so every success and error reported on the bridge
	 * reaches whatever this returns.
	 */
	abstract fun getChannel(): ResultSink

	/**
	 * Abstract readiness flag; nothing in this class consults it, so its meaning is set by
	 * subclasses and callers.
	 */
	abstract fun isReady(): Boolean

	/**
	 * Declared to throw IOException so Java callers must handle it; writes length bytes starting
	 * at offset.
	 */
	@Throws(IOException::class)
	abstract fun writeBytes(bytes: ByteArray, offset: Int, length: Int)

	/**
	 * Compares against Boolean.TRUE with equals, so only a boxed true counts; a missing argument,
	 * null, false or the string "true" all give false.
	 */
	fun hasNoResult() = java.lang.Boolean.TRUE == getArgument("noResult")

	/**
	 * Delegates directly, with the same argument order, to the channel's reportError.
	 */
	override fun reportError(details: Any?, message: String?) {
		getChannel().reportError(details, message)
	}

	/**
	 * Delegates the result unchanged to the channel's success.
	 */
	override fun success(result: Any?) {
		getChannel().success(result)
	}

	/**
	 * Only kind 17 gets a custom text; every other kind falls back to Object's class-and-hash
	 * form.
	 */
	override fun toString(): String {
		return when (kind) {
			// The casts are to nullable types, so missing "sql" or "arguments" print as "null"; a
			// present value of another type would throw ClassCastException while formatting.
			METHOD_QUERY -> "${getCommand()} ${getArgument("sql") as String?} ${getArgument("arguments") as List<*>?}"
			else -> super.toString()
		}
	}

	companion object {
		/**
		 * The only kind value toString treats specially; compared with kind in the when
		 * expression.
		 */
		private const val METHOD_QUERY = 17
		/**
		 * JvmField exposes this as a plain mutable static field to Java callers, with no getter or
		 * setter in between.
		 */
		@JvmField
		var cachedEngine: FlutterEngine? = null
		/**
		 * Also a plain mutable static field for Java callers; holds a single ImageVector or null.
		 */
		@JvmField
		var cachedIcon: ImageVector? = null

		/**
		 * Plain primitive comparison, exposed as a static method for Java call sites.
		 */
		@JvmStatic
		fun longsEqual(a: Long, b: Long) = a == b

		/**
		 * Resolves a color theme attribute for the view's context and fails with
		 * IllegalArgumentException, naming the view class and attribute resource, when the theme
		 * does not set it.
		 */
		@JvmStatic
		fun resolveThemeColor(attr: Int, view: View): Int {
			val ctx = view.context
			val ctx1 = view.context
			val className = view.javaClass.canonicalName
			// UiHelpers.resolveAttribute returns null when the attribute is absent, which the
			// require below turns into the descriptive failure.
			val tv = UiHelpers.resolveAttribute(ctx1, attr)
			require(tv != null) {
				String.format("%1\$s requires a value for the %2\$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
					className,
					ctx1.resources.getResourceName(attr))
			}

			// A nonzero resourceId means the attribute points to a color resource, which is loaded
			// from the context; zero means the color is stored inline in data and returned as is.
			return if (tv.resourceId != 0) ctx.getColor(tv.resourceId) else tv.data
		}

		/**
		 * Resolves a dynamic color role against a scheme, caching the resolved color per scheme on
		 * the role, then optionally replaces the alpha channel using the role's opacity function.
		 */
		@JvmStatic
		fun colorForScheme(role: DynamicRole, scheme: SchemeConfig): Long {
			val opacity = role.opacity
			val cache = role.cache
			// The cache is keyed by the scheme object itself, so two different but equal-looking
			// schemes hit or miss according to the cache's own key rules.
			var resolved = cache[scheme] as tones.ResolvedColor?
			if (resolved == null) {
				// SPEC_2025 schemes resolve through ColorSpecs.latest; any other spec version uses
				// ColorSpecs.baseline.
				resolved = (if (scheme.specVersion == SpecVersion.SPEC_2025) ColorSpecs.latest else ColorSpecs.baseline).resolve(role, scheme)
				// Keep the cache small
				if (cache.size > 4) {
					// The check runs before the insert, so the cache holds at most five entries;
					// with five present, the next miss clears all of them and leaves only the new
					// one.
					cache.clear()
				}
				cache[scheme] = resolved
			}
			// resolved is non-null here because a miss was filled just above.
			val color = resolved!!.argb
			// opacity is optional; when it is absent, or returns null for this scheme, the
			// resolved color keeps its own alpha.
			val alphaFactor = if (opacity != null) opacity.invoke(scheme) as Double? else null
			if (opacity != null && alphaFactor != null) {
				// Keeps the low 24 RGB bits and puts a rounded, clamped alpha on top: a factor of
				// 0.5 gives rint(127.5) = 128, so alpha 0x80; a factor of 1.2 gives 306, clamped
				// to 255.
				val value = color and 0xFFFFFF or (SharedUi.clamp(Math.rint(alphaFactor * 255).toInt(), 0, 255) shl 24)
				return Colors.fromArgb(value)
			} else {
				return Colors.fromArgb(color)
			}
		}

		/**
		 * An already nullable serializer is returned unchanged, so it is not wrapped a second
		 * time; any other serializer is wrapped in NullableCodec.
		 */
		@JvmStatic
		fun nullable (serializer: KSerializer<Any?>): KSerializer<Any?> { return if(serializer.descriptor().isNullable()) serializer else NullableCodec(serializer) }

		/**
		 * Folds the high 32 bits into the low 32 with xor, as Long.hashCode does: 0x1_0000_0001
		 * xor 0x1 gives 0x1_0000_0000, whose low 32 bits are 0.
		 */
		@JvmStatic
		fun hashLong(a: Long) = (a xor (a ushr 32)).toInt()

		/**
		 * Maps a single-bit value from 1 to 512 to its bit position 0 to 9; zero, negative values,
		 * larger powers of two and combined bits such as 3 all throw IllegalArgumentException.
		 */
		@JvmStatic
		fun typeToIndex(type: Int): Int =
			when (type) {
				1 -> 0
				2 -> 1
				4 -> 2
				8 -> 3
				16 -> 4
				32 -> 5
				64 -> 6
				128 -> 7
				256 -> 8
				512 -> 9
				else -> throw IllegalArgumentException(StringConcat.concat(type, "type needs to be >= FIRST and <= LAST, type="))
			}

		/**
		 * Only which == 1 produces AlternateStrategy; 0 and every other value produce
		 * DefaultStrategy.
		 */
		@JvmStatic
		fun createStrategy ( which: Int): Strategy  {
			if (which != 0){
				return if (which != 1){
					DefaultStrategy()
				}
				else AlternateStrategy()
			}
			else {
				return DefaultStrategy()
			}
		}

		/**
		 * Builds a continuation that will run block with receiver and resume completion when done.
		 */
		@JvmStatic
		fun createCoroutine(
			receiver: Continuation<Any?>?,
			completion: Continuation<Any?>,
			block: Callback2,
		): Continuation<Any?> {
			// A BaseFrame block knows how to create its own continuation, so no wrapper frame is
			// added.
			if (block is BaseFrame) {
				return block.create(receiver, completion)
			}
			val context = completion.context
			// Identity comparison: only the shared EmptyContext instance selects the restricted
			// frame, which does not carry a context.
			if (context === EmptyContext.instance) {
				return RestrictedLambdaFrame(completion, receiver, block)
			}
			// Every other context is passed into LambdaFrame alongside completion, block and
			// receiver.
			return LambdaFrame(completion, context, block, receiver)
		}

		/**
		 * Expects the layout of packFloats: x in the high 32 bits and y in the low 32 bits, both
		 * as raw float bits.
		 */
		@JvmStatic
		fun cornerRadiusToString(long: Long): String {
			// shr is arithmetic, but toInt keeps only the low 32 bits of the shifted value, so the
			// sign extension does not change x.
			val x = Float.fromBits((long shr 32).toInt())
			// The mask keeps only the low 32 bits before conversion, giving y.
			val y = Float.fromBits((long and 4294967295L).toInt())
			// Equal radii print one value; packFloats(4f, 4f) takes the circular branch, while
			// packFloats(4f, 2f) prints both. A NaN radius never equals itself, so it always
			// prints as elliptical.
			return if (x == y) {
				"CornerRadius.circular(" + Formats.formatFloat(Float.fromBits(long.shr(32).toInt())) + ")"
			} else {
				"CornerRadius.elliptical(" + Formats.formatFloat(Float.fromBits(long.shr(32).toInt())) + ", " + Formats.formatFloat(Float.fromBits((long and 4294967295L).toInt())) + ")"
			}
		}

		/**
		 * Depth-first walk over semantics descendants that reports every visible node with a
		 * scroll action and a positive scroll range, together with its nesting depth among such
		 * scrollable nodes.
		 */
		@JvmStatic
		fun collectDescendantNodes(node: SemanticsItem, depth: Int, act: (ScrollableNode) -> Unit) {
			// Used as a stack; 16 is only the starting capacity of the backing array.
			val parents = NodeVector(arrayOfNulls<SemanticsItem>(16))
			var children = node.children(false, false)
			while (true) {
				// Children are appended at the end and popped from the end, so siblings are
				// visited from last to first.
				parents.addAll(parents.size, children)
				while (true) {
					// The walk ends only when the stack is empty.
					if (parents.size == 0) {
						return
					}
					// Pops the most recently pushed node.
					val next = parents.removeAt(parents.size - 1) as SemanticsItem
					val config = next.config
					val props = config.props
					// An excluded node or one carrying the skip marker is dropped together with
					// its whole subtree, because its children are never pushed.
					if (ItemChecks.isExcluded(next) || props.containsKey(ItemProperties.skipMarker)) {
						continue
					}
					// Every node that survives the filters above must have a coordinator,
					// otherwise the walk aborts with the failure from StringConcat.
					val coord = next.coordinator() ?: throw StringConcat.failure("Expected semantics node to have a coordinator.")
					val bounds = UiUtils.roundToIntRect(LayoutBounds.boundsOf(coord, true))
					// Bounds are rounded to ints first; a node whose rounded rectangle has zero or
					// negative width or height is dropped along with its subtree.
					if (!(bounds.left < bounds.right && bounds.top < bounds.bottom)) {
						continue
					}
					// A node counts as scrollable only if it has both the scroll action and a
					// scroll range whose maxValue() is above zero; a range with a maximum of 0 has
					// nothing to scroll and is walked like any other node.
					val scrollAction = config.props.get(ItemActions.scrollAction) as Callback2?
					val maxValue = props.get(ItemProperties.scrollRange) as ScrollAxisRange?

					if (scrollAction != null && maxValue != null && (maxValue.maxValue.invoke() as Number).toFloat() > 0f) {
						// Depth grows only at scrollable nodes, so a scrollable node nested inside
						// one reported at depth 1 is reported at depth 2, however many plain nodes
						// lie between them.
						val childDepth = 1 + depth
						act.invoke(ScrollableNode(next, childDepth, bounds, coord))
						// The subtree of a scrollable node is walked by a recursive call with its
						// own stack, so those children are not pushed onto this one.
						collectDescendantNodes(next, childDepth, act)
						continue
					}
					// Plain nodes contribute their children, which the outer loop pushes on the
					// next pass.
					children = next.children(false, false)
					break
				}
			}
		}

		/**
		 * For an InterceptableFrame, returns its intercepted continuation, or the frame itself
		 * when intercepted() returns null; any other continuation is returned unchanged.
		 */
		@JvmStatic
		fun unwrapContinuation(completion: Continuation<Any?>): Continuation<Any?> {
			return if (completion is InterceptableFrame) completion.intercepted() ?: completion else  completion
		}

		/**
		 * Builds a callback flow that runs the given block in coroutineContext with default start,
		 * then passes it through FlowOps.wrap.
		 */
		@JvmStatic
		fun createFlowState(coroutineContext: CoroutineContext, flow: Callback2): Flow<Any?> = FlowOps.wrap(CallbackFlowBuilder(coroutineContext, CoroutineStart.DEFAULT, flow))

		/**
		 * Scales the overlay's own alpha by alpha and composites the result over the background:
		 * overlay alpha 200 with alpha 0.5 becomes 100 before compositing.
		 */
		@JvmStatic
		fun blendColorAlpha(alpha: Float, backgroundColor: Int, overlayColor: Int): Int {
			// Math.round rounds halves up, so alpha 0.5 on an overlay alpha of 255 gives 128.
			val overlayAlpha = Math.round(Color.alpha(overlayColor) * alpha)

			return ColorBlend.composite(ColorBlend.withAlpha(overlayColor, overlayAlpha), backgroundColor)
		}

		/**
		 * Runs block with receiver, using scope as its continuation, and returns either its value,
		 * the suspension marker, or throws its failure.
		 */
		@JvmStatic
		fun awaitWithTimeout(scope: ScopedJob, alwaysRethrow: Boolean, receiver: ScopedJob, block: Callback2): Any? {
			var result: Any?
			try {
				// BaseFrame blocks are invoked directly with scope; other blocks go through
				// runSuspendBlock, which first wraps scope in a frame.
				result = if (block !is BaseFrame) {
					runSuspendBlock(block, receiver, scope)
				} else {
					block.invoke(receiver, scope)
				}
			} catch (e: DispatchException) {
				// The value read from the exception is recorded as the scope's failure and then
				// rethrown, so the call does not return normally in this case.
				val cause = e.n
				scope.markFailed(FailedResult(cause, false))
				throw cause
			} catch (t: Throwable) {
				// Any other throwable is turned into a failed result instead of propagating, so it
				// goes through the completion logic below.
				result = FailedResult(t, false)
			}
			// When the block suspends, the method returns the marker at once and completion
			// happens later through scope.
			val suspended = SuspendMarker.COROUTINE_SUSPENDED
			if (result !== suspended) {
				// Tries to complete the scope with the block's value or failure.
				val state = scope.tryComplete(result)
				// While the scope still waits for children, the method reports suspension just as
				// if the block had suspended.
				if (state !== JobStates.waitingChildren) {
					scope.afterResume()
					// A failed final state is rethrown unless the special timeout case below
					// applies.
					if (state is FailedResult) {
						if (!alwaysRethrow) {
							val cause = state.cause
							// A timeout raised by this scope itself yields the block's own result
							if (cause is TimeoutCancellationException && cause.n === scope) {
								// Even in that case a failure of the block itself takes precedence
								// and its cause is thrown instead of returning.
								if (result is FailedResult) {
									throw result.cause
								}
								return result
							}
						}
						// Reached for every failed state except that case, including all failures
						// when alwaysRethrow is true.
						throw state.cause
					}
					// A successful state is unboxed before being returned.
					return JobStates.unbox(state)
				}
			}
			return suspended
		}

		/**
		 * Wraps continuation in a frame chosen by its context, then starts starter with block as
		 * receiver and that frame as continuation, returning whatever starter returns (a value or
		 * the suspension marker).
		 */
		@JvmStatic
		fun runSuspendBlock(starter: Callback2, block: Any?, continuation: Continuation<Any?>): Any? {
			val context = continuation.context
			// The identity check against the shared EmptyContext instance picks the restricted
			// wrapper; any other context is carried into WrapperFrame.
			val frame = if (context === EmptyContext.instance) RestrictedWrapperFrame(continuation) else WrapperFrame(continuation, context)
			return starter.invoke(block, frame)
		}

		/**
		 * XORs length bytes from first and second into output using relative get and put, so all
		 * three buffers' positions advance by length: with length 3, each position moves by 3.
		 */
		@JvmStatic
		fun xorBuffers(
			output: ByteBuffer,
			first: ByteBuffer,
			second: ByteBuffer,
			length: Int,
		) {
			// Checked before any byte moves, so a failing call leaves all positions unchanged;
			// length 0 passes and changes nothing.
			if (length < 0
						|| first.remaining() < length
						|| second.remaining() < length
						|| output.remaining() < length) {
				throw IllegalArgumentException("That combination of buffers, offsets and length to xor "
						+ "result in out-of-bond accesses.")
			}
			for (i in 0 until length) {
				// Bytes are widened to Int for xor and narrowed back on put, which keeps exactly
				// the low 8 bits.
				val xored: Int = first.get().toInt() xor second.get().toInt()
				output.put(xored.toByte())
			}
		}

		/**
		 * Returns a new array of len bytes, each the xor of x[xOffset + i] and y[yOffset + i]; the
		 * inputs are not modified.
		 */
		@JvmStatic
		fun xorByteArrays(x: ByteArray, xOffset: Int, yOffset: Int, y: ByteArray, len: Int): ByteArray {
			// Written as size minus len so the check does not add offset and len: x.size 10, len
			// 4, xOffset 7 fails because 6 < 7.
			if (len < 0 || x.size - len < xOffset || y.size - len < yOffset)
				throw IllegalArgumentException( "That combination of buffers, offsets and length to xor result in out-of-bond accesses.")

			val z = ByteArray(len)
			for (idx in 0 until len) {
				val xByte = x[idx + xOffset]
				val yByte = y[idx + yOffset]
				z[idx] = (xByte.toInt() xor yByte.toInt()).toByte()
			}
			return z
		}

		/**
		 * Both arrays must have the same length; the result is a new array of that length, built
		 * by xorByteArrays with both offsets 0.
		 */
		@JvmStatic
		fun xorBytes(x: ByteArray, y: ByteArray): ByteArray {
			if (x.size != y.size) {
				throw IllegalArgumentException("The lengths of x and y should match.")
			}
			return xorByteArrays(x, 0, 0, y, x.size)
		}

		/**
		 * Registers onBack with the nearest navigation-event dispatcher or, failing that, the
		 * nearest back-press dispatcher, keeps the callback up to date, and drives its enabled
		 * state through lifecycleEffect.
		 */
		@JvmStatic
		fun backHandler(enabled: Boolean, onBack: Callback0, composer: Composer, changed: Int) {
			// Opens the restart group closed by endRestartGroup below; every path between them
			// must keep the group structure balanced.
			composer.startRestartGroup(-361453782)
			// Bits 0x6 track enabled: if the caller left them 0, they become 4 when enabled
			// changed and 2 when not. Bits 0x30 become 32 or 16 from onBack every time, whatever
			// the caller passed.
			val dirty = (if ((changed and 6) == 0) (if (composer.changed(enabled)) 4 else 2) or changed else changed) or
					(if (composer.changedInstance(onBack)) 32 else 16)
			// 18 is 16 | 2, meaning both arguments unchanged with bit 1 clear; shouldExecute gets
			// that comparison and bit 1 and decides whether the body runs or the group is skipped.
			if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
				// The composition local is tried first; only when it gives nothing are view tags
				// searched.
				var navOwner = composer.consume(NavEventLocals.owner) as NavEventOwner?
				val noDispatcher: BackDispatcher? = null
				// Each lookup sits in its own replace group, and the branch not taken still opens
				// and closes an empty group with a different key.
				if (navOwner == null) {
					composer.startReplaceGroup(950836184)
					// Walk up the view tree looking for a tagged owner
					var view: View? = composer.consume(LocalView) as View
					while (true) {
						if (view != null) {
							// Each view up the parent chain is checked for a NavEventOwner stored
							// under this tag id, and the nearest one wins.
							val tag = view.getTag(2131362337)
							navOwner = if (tag is NavEventOwner) tag else null
							if (navOwner == null) {
								// The walk stops when the parent is not a View, for example at the
								// root of the hierarchy.
								val parent = ViewTree.parentOf(view)
								view = if (parent is View) parent else null
								continue
							}
						} else {
							// Reached once the walk runs out of views without finding a tag.
							navOwner = null
						}
						// The loop leaves only through this break, so the replace group opened
						// above is always closed.
						composer.endGroup(false)
						break
					}
				} else {
					composer.startReplaceGroup(950834231)
					composer.endGroup(false)
				}
				// The back-press owner is searched the same way, with its own local and tag id.
				var dispatcherOwner = composer.consume(BackLocals.dispatcherOwner) as BackDispatcherOwner?
				if (dispatcherOwner == null) {
					composer.startReplaceGroup(1208426157)
					var view: View? = composer.consume(LocalView) as View
					while (true) {
						if (view != null) {
							val tag = view.getTag(2131362338)
							dispatcherOwner = if (tag is BackDispatcherOwner) tag else null
							if (dispatcherOwner == null) {
								val parent = ViewTree.parentOf(view)
								view = if (parent is View) parent else null
								continue
							}
						} else {
							dispatcherOwner = null
						}
						composer.endGroup(false)
						break
					}
				} else {
					composer.startReplaceGroup(1208423708)
					composer.endGroup(false)
				}
				// If neither the local nor any view tag yields a back-press owner, the context
				// chain is searched as a last resort.
				if (dispatcherOwner == null) {
					composer.startReplaceGroup(1208428160)
					// Fall back to the nearest owner among the wrapped contexts
					var context: Context? = composer.consume(LocalContext) as Context?
					while (true) {
						// The walk moves only through ContextWrapper instances; the first context
						// that is not a wrapper ends the search with null.
						if (context !is ContextWrapper) {
							context = null
							break
						}
						// The nearest context that implements BackDispatcherOwner ends the walk,
						// and that context is used.
						if (context is BackDispatcherOwner) {
							break
						}
						// Steps inward to the wrapped base context.
						context = context.baseContext
					}
					dispatcherOwner = context as BackDispatcherOwner?
					composer.endGroup(false)
				} else {
					composer.startReplaceGroup(1208423789)
					composer.endGroup(false)
				}
				// A navigation-event owner takes precedence; the back-press owner is used only
				// when none was found.
				val owner: Any? = if (navOwner == null) dispatcherOwner else navOwner
				// Fails only when both searches came up empty.
				if (owner == null) {
					throw IllegalArgumentException("No NavigationEventDispatcherOwner was provided via LocalNavigationEventDispatcherOwner and no OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner. Please provide one of the two.")
				}
				// Remembered without keys, so the dispatcher pair captured in the first
				// composition is kept for the lifetime of this call site.
				var pairSlot = composer.rememberedValue()
				val empty = Composer.Empty
				if (pairSlot === empty) {
					// Either dispatcher may be null, depending on which owners were found.
					pairSlot = DispatcherChoice(if (navOwner != null) navOwner.navigationEventDispatcher else null,
						if (dispatcherOwner != null) dispatcherOwner.onBackPressedDispatcher else noDispatcher)
					composer.updateRememberedValue(pairSlot)
				}
				val pair = pairSlot as DispatcherChoice
				val hash = composer.compoundKeyHash
				// The compound key hash identifies this call site's position; a new pair or
				// position requires a new handler.
				val keyChanged = composer.changed(pair) or composer.changed(hash)
				var handlerSlot = composer.rememberedValue()
				// A new handler is also made on first composition, when the slot is still empty.
				if (keyChanged || handlerSlot === empty) {
					// The handler key combines the chosen owner with the call site's hash.
					val created = BackHandlerState(BackHandlerKey(owner, hash))
					handlerSlot = created
					created.info = NavInfo(14)
					composer.updateRememberedValue(handlerSlot)
				}
				val handler = handlerSlot as BackHandlerState
				composer.startReplaceGroup(-585289004)
				// The callback binding is rebuilt when the handler instance changed or when
				// onBack's bits equal 32, that is, when a new lambda was passed.
				val callbackChanged = composer.changedInstance(handler) or ((dirty and 0x70) == 32)
				var callbackSlot = composer.rememberedValue()
				if (callbackChanged || callbackSlot === empty) {
					// Binds the handler to the latest onBack so a recomposition with a new lambda
					// reaches the registered handler.
					callbackSlot = BoundAction(handler, onBack, 13)
					composer.updateRememberedValue(callbackSlot)
				}
				// Runs the binding after composition so the handler sees the latest onBack.
				Effects.sideEffect(callbackSlot as Callback0, composer)
				val handlerChanged = composer.changedInstance(handler)
				// Isolates the enabled bits. playerScreen calls with changed 6, so they stay 6;
				// that is not 4, so only a new handler forces a new updater.
				val enabledFlags = dirty and 0xe
				val enabledChanged = (enabledFlags == 4) or handlerChanged
				var updaterSlot = composer.rememberedValue()
				if (enabledChanged || updaterSlot === empty) {
					// Captures the current enabled value; a changed enabled only reaches the
					// handler when this updater is rebuilt.
					updaterSlot = EnabledUpdater(1, handler, enabled)
					composer.updateRememberedValue(updaterSlot)
				}
				// Passing null as owner makes lifecycleEffect read the owner from LifecycleLocals;
				// enabledFlags becomes its changed value for the key argument.
				lifecycleEffect(enabled, handler, null, updaterSlot as Callback1, composer, enabledFlags)
				// The dispose block depends on both the dispatcher pair and the handler.
				val disposeChanged = composer.changedInstance(pair) or composer.changedInstance(handler)
				var disposeSlot = composer.rememberedValue()
				if (disposeChanged || disposeSlot === empty) {
					// Built from the same pair and handler that key the disposable effect, so it
					// acts on the current handler.
					disposeSlot = SwitchLambda(pair, handler, 27)
					composer.updateRememberedValue(disposeSlot)
				}
				// Keyed on pair and handler, so replacing either disposes the previous
				// registration before running again.
				Effects.disposableEffect(pair, handler, disposeSlot as Callback1, composer)
				composer.endGroup(false)
			} else {
				// Taken when shouldExecute says nothing changed, reusing the previous output of
				// this group.
				composer.skipToGroupEnd()
			}
			val scope = composer.endRestartGroup()
			if (scope != null) {
				// Lets the runtime re-run this call by itself with the same enabled, onBack and
				// changed values.
				scope.block = BackHandlerRestart(enabled, onBack, changed)
			}
		}

		/**
		 * Full-screen player UI: a clickable, gesture-aware box with fading top and bottom control
		 * bars, a buffering spinner and on-demand dialogs. All of it is wired to shared state
		 * remembered here.
		 */
		@JvmStatic
		fun playerScreen(exoPlayer: ExoPlayer, composer: Composer, changed: Int) {
			composer.startRestartGroup(1607581842)
			// The player's bits become 4 when the instance changed and 2 when it did not.
			val dirty = changed or (if (composer.changedInstance(exoPlayer)) 4 else 2)
			// Skips only when the player is unchanged and bit 1 is clear, and the composer allows
			// skipping.
			if ((dirty and 3) == 2 && composer.isSkipping()) {
				composer.skipToGroupEnd()
			} else {
				// The following states are remembered once each, with no keys, so they survive
				// every recomposition of this call.
				composer.startReplaceGroup(557986441)
				var visibleSlot = composer.rememberedValue()
				val empty = Composer.Empty
				// Controls start hidden; markInteraction and the remembered actions below turn
				// them on.
				if (visibleSlot === empty) {
					visibleSlot = Effects.stateOf(java.lang.Boolean.FALSE)
					composer.updateRememberedValue(visibleSlot)
				}
				val controlsVisible = visibleSlot as MutableState<Any?>
				var interactionSlot = SharedCalls.endGroupAndReadSlot(557988418, composer, false)
				if (interactionSlot === empty) {
					val currentTimeMillis = System.currentTimeMillis()
					// Starts at the current time so the hide timer counts from the first
					// composition.
					val state = mutableLongStateOf(currentTimeMillis)
					composer.updateRememberedValue(state)
					interactionSlot = state
				}
				val lastInteraction = interactionSlot as MutableLongState
				var audioSlot = SharedCalls.endGroupAndReadSlot(557991177, composer, false)
				if (audioSlot === empty) {
					audioSlot = Effects.stateOf(java.lang.Boolean.FALSE)
					composer.updateRememberedValue(audioSlot)
				}
				val showAudioDialog = audioSlot as MutableState<Any?>
				var subSlot = SharedCalls.endGroupAndReadSlot(557993065, composer, false)
				if (subSlot === empty) {
					subSlot = Effects.stateOf(java.lang.Boolean.FALSE)
					composer.updateRememberedValue(subSlot)
				}
				val showSubDialog = subSlot as MutableState<Any?>
				var chaptersSlot = SharedCalls.endGroupAndReadSlot(557995113, composer, false)
				if (chaptersSlot === empty) {
					chaptersSlot = Effects.stateOf(java.lang.Boolean.FALSE)
					composer.updateRememberedValue(chaptersSlot)
				}
				val showChapters = chaptersSlot as MutableState<Any?>
				var speedSlot = SharedCalls.endGroupAndReadSlot(557997097, composer, false)
				if (speedSlot === empty) {
					speedSlot = Effects.stateOf(java.lang.Boolean.FALSE)
					composer.updateRememberedValue(speedSlot)
				}
				val showSpeedPicker = speedSlot as MutableState<Any?>
				// The interaction source is shared with the clickable root so its events feed one
				// stream.
				var trackerSlot = SharedCalls.endGroupAndReadSlot(557999150, composer, false)
				if (trackerSlot === empty) {
					trackerSlot = MutableInteractionSource()
					composer.updateRememberedValue(trackerSlot)
				}
				val interactions = trackerSlot as MutableInteractionSource
				composer.endGroup(false)
				// playerState is read from the singleton but not used below; session supplies
				// player, locked state and current item.
				val playerState = PlayerState.instance
				val session = PlayerState.session
				val lockedFlow = session.locked
				val no = java.lang.Boolean.FALSE
				// Starts as false until the locked flow emits.
				val locked = Effects.collectState(lockedFlow, no, null, composer, 48, 2)
				// May be null when no activity is provided; the remembered back, close and gesture
				// actions capture it as is.
				val activity = composer.consume(ActivityLocals.activity) as Activity?
				val buffering = Effects.collectState(PlayerState.buffering, java.lang.Boolean.TRUE, null, composer, 48, 2)
				// Buffering starts as true and errored as false, so the spinner shows from the
				// first frame until buffering reports false or an error arrives.
				val errored = Effects.collectState(PlayerState.errored, no, null, composer, 48, 2)
				// The same 32 is reused as padding for the title column and the bottom bar.
				val edgePadding = 32f
				// Receives the inverse of controls visibility, so hiding the controls also tells
				// the system-bar effect to hide.
				PlayerSupport.systemBarsEffect(0, composer, !(controlsVisible.value as Boolean))
				composer.startReplaceGroup(558012900)
				var focusSlot = composer.rememberedValue()
				if (focusSlot === empty) {
					// This single FocusRequester is shared by the back action, hide effect, focus
					// tracking, gestures, seek bar and play button.
					focusSlot = FocusRequester()
					composer.updateRememberedValue(focusSlot)
				}
				val focusHandle = focusSlot as FocusRequester
				composer.endGroup(false)
				composer.startReplaceGroup(558019039)
				val activityChanged = composer.changedInstance(activity)
				var backSlot = composer.rememberedValue()
				if (activityChanged || backSlot === empty) {
					// Rebuilt when the activity instance changes; it also captures the visibility
					// state and focus handle.
					backSlot = TripleAction(activity, controlsVisible, focusHandle, 7)
					composer.updateRememberedValue(backSlot)
				}
				val onBack = backSlot as Callback0
				composer.endGroup(false)
				// Passing changed 6 marks enabled as already settled, so backHandler never asks
				// the composer whether true changed.
				backHandler(true, onBack, composer, 6)
				// Reading the value here makes it the effect key, so every new interaction
				// timestamp restarts the hide effect.
				val interactionKey = lastInteraction.read()
				composer.startReplaceGroup(558026462)
				var hideSlot = composer.rememberedValue()
				if (hideSlot === empty) {
					// Remembered once; it captures the focus handle and visibility state, both
					// stable for the screen's lifetime.
					hideSlot = LaunchBlock(focusHandle, controlsVisible, null, 4)
					composer.updateRememberedValue(hideSlot)
				}
				val hideBlock = hideSlot as Callback2
				composer.endGroup(false)
				// Keyed on interactionKey: each write of a new time cancels the running block and
				// starts it again.
				Effects.launchedEffect(hideBlock, composer, interactionKey)
				val settings = PlayerSettings.settings
				val forwardSetting = PlayerSettings.forwardStep
				val zero = Duration.ZERO
				val seconds = DurationUnit.SECONDS
				// 30 seconds forward and 15 seconds back are only the initial values, used until
				// the settings flows emit.
				val forwardDuration = PlayerSupport.durationOf(30, seconds)
				val forwardStep = Effects.collectState(forwardSetting, Span(forwardDuration), null, composer, 0, 2)
				val rewindSetting = PlayerSettings.rewindStep
				val rewindDuration = PlayerSupport.durationOf(15, seconds)
				val rewindStep = Effects.collectState(rewindSetting, Span(rewindDuration), null, composer, 0, 2)
				// Playback position in milliseconds, starting at 0 until the flow emits.
				val position = Effects.collectState(PlayerState.positionMs, 0L, null, composer, 48, 2)
				val sessionPlayer = session.player
				composer.startReplaceGroup(558042946)
				var startSlot = composer.rememberedValue()
				if (startSlot === empty) {
					val currentTimeMillis = System.currentTimeMillis()
					startSlot = mutableLongStateOf(currentTimeMillis)
					composer.updateRememberedValue(startSlot)
				}
				// Remembered once and never rewritten in this method, so the tracking effect keyed
				// by it runs once per composition lifetime unless something else writes it.
				val sessionStart = startSlot as MutableLongState
				var watchedSlot = SharedCalls.endGroupAndReadSlot(558045738, composer, false)
				if (watchedSlot === empty) {
					// Holds the watched amount, starting at 0; the tracking block and gestures
					// write it and the skip badge reads it.
					watchedSlot = mutableLongStateOf(0L)
					composer.updateRememberedValue(watchedSlot)
				}
				val watched = watchedSlot as MutableLongState
				composer.endGroup(false)
				val startKey = sessionStart.read()
				composer.startReplaceGroup(558049616)
				// The tracking block is rebuilt when the session player or the position changes,
				// but the effect below is keyed only by sessionStart.
				val positionChanged = composer.changedInstance(sessionPlayer) or composer.changed(position)
				var trackSlot = composer.rememberedValue()
				if (positionChanged || trackSlot === empty) {
					trackSlot = TripleSuspendBlock(sessionPlayer, watched, position, null, 23)
					composer.updateRememberedValue(trackSlot)
				}
				val trackBlock = trackSlot as Callback2
				composer.endGroup(false)
				// Restarts only when startKey changes; a rebuilt block alone does not restart the
				// running effect.
				Effects.launchedEffect(trackBlock, composer, startKey)
				val root = Modifier.Companion
				// The root fills the screen and is made focusable before focus events, gestures
				// and clicks are layered on.
				val focusableModifier = Modifiers.focusable(root.fillMaxSize(1.0f), false)
				composer.startReplaceGroup(558062752)
				var focusEventSlot = composer.rememberedValue()
				if (focusEventSlot === empty) {
					// Reacts to focus events on the root using the shared focus handle.
					focusEventSlot = CaptureFunction(focusHandle, 16)
					composer.updateRememberedValue(focusEventSlot)
				}
				val onFocusEvent = focusEventSlot as Callback1
				composer.endGroup(false)
				val focusTracked = FocusModifiers.onFocusEvent(focusableModifier, onFocusEvent)
				composer.startReplaceGroup(558071356)
				// Gesture handling is rebuilt when any of these inputs change; the remembered
				// states it also takes are stable, so they need no key.
				val gestureChanged = composer.changedInstance(activity) or composer.changedInstance(sessionPlayer) or
						composer.changed(locked) or composer.changed(rewindStep) or composer.changed(forwardStep)
				var gestureSlot = composer.rememberedValue()
				if (gestureChanged || gestureSlot === empty) {
					gestureSlot = GestureHandler(activity, sessionPlayer, focusHandle, lastInteraction, controlsVisible, locked,
						watched, rewindStep, sessionStart, forwardStep)
					composer.updateRememberedValue(gestureSlot)
				}
				val onGesture = gestureSlot as Callback1
				composer.endGroup(false)
				// Gesture detection wraps the focus-tracked root, and clickable is applied on top
				// of the result.
				val withGestures = Gestures.detect(focusTracked, onGesture, composer, 0)
				composer.startReplaceGroup(558172508)
				var clickSlot = composer.rememberedValue()
				if (clickSlot === empty) {
					// A plain tap on the surface runs this action with tag 0; playbackButtons uses
					// tag 1 for its pause action.
					clickSlot = InteractionAction(lastInteraction, controlsVisible, 0)
					composer.updateRememberedValue(clickSlot)
				}
				val onClick = clickSlot as Callback0
				composer.endGroup(false)
				// Uses the remembered interaction source so clicks on the root share one
				// interaction stream.
				val clickableModifier = Modifiers.clickable(withGestures, interactions, null, false, null, onClick, 28)
				// The root box stacks children from the top start corner; overlay, badge and
				// spinner are added after the main column.
				val boxPolicy = BoxPolicies.boxPolicy(Alignment.TopStart, false)
				// The hash of the composite key is what the node stores for this position.
				val hash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
				val locals = composer.currentLocals()
				val boxModifier = Strategy.materialize(composer, clickableModifier)
				val factory = NodeSetters.factory
				// Every layout node follows this pattern: create a node when inserting, reuse it
				// otherwise, then apply policy, locals, key hash, init and modifier in this fixed
				// order.
				composer.startNode()
				if (composer.inserting) {
					composer.createNode(factory)
				} else {
					composer.useNode()
				}
				val setPolicy = NodeSetters.setPolicy
				Effects.applySetter(setPolicy, composer, boxPolicy)
				val setLocals = NodeSetters.setLocals
				Effects.applySetter(setLocals, composer, locals)
				val setHash = NodeSetters.setHash
				// applyHash and applyInit are the same setters that later nodes reach through
				// SharedCalls.applyKeyHashAndInit.
				Effects.applyHash(composer, hash, setHash)
				val setInit = NodeSetters.setInit
				Effects.applyInit(composer, setInit)
				val setModifier = NodeSetters.setModifier
				Effects.applySetter(setModifier, composer, boxModifier)
				// The whole control overlay fades with controlsVisible, so hidden controls are not
				// drawn while the remembered dialog flags keep their values.
				val fadeModifier = SharedUi.fadeModifier(root, controlsVisible.value as Boolean, composer)
				val overlayPolicy = BoxPolicies.boxPolicy(Alignment.Center, false)
				val overlayHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
				val overlayLocals = composer.currentLocals()
				val overlayModifier = Strategy.materialize(composer, fadeModifier)
				composer.startNode()
				if (composer.inserting) {
					composer.createNode(factory)
				} else {
					composer.useNode()
				}
				Effects.applySetter(setPolicy, composer, overlayPolicy)
				Effects.applySetter(setLocals, composer, overlayLocals)
				SharedCalls.applyKeyHashAndInit(overlayHash, composer, setHash, composer, setInit)
				Effects.applySetter(setModifier, composer, overlayModifier)
				val centerHorizontally = Alignment.CenterHorizontally
				val centered = Arrangement.Center
				val fillWidth = root.fillMaxWidth(1.0f)
				// The main column centers its children horizontally and arranges them around the
				// center vertically; the weighted spacer below pushes the bottom bar down.
				val mainColumnPolicy = ColumnPolicies.columnPolicy(centered, centerHorizontally, composer, 54)
				val mainColumnHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
				val mainColumnLocals = composer.currentLocals()
				val mainColumnModifier = Strategy.materialize(composer, fillWidth)
				composer.startNode()
				if (composer.inserting) {
					composer.createNode(factory)
				} else {
					composer.useNode()
				}
				Effects.applySetter(setPolicy, composer, mainColumnPolicy)
				Effects.applySetter(setLocals, composer, mainColumnLocals)
				SharedCalls.applyKeyHashAndInit(mainColumnHash, composer, setHash, composer, setInit)
				Effects.applySetter(setModifier, composer, mainColumnModifier)
				// The top bar spans the full width and is only as tall as its content.
				val topBarSize = root.fillMaxWidth(1.0f).wrapContentHeight()
				val topColors = arrayOfNulls<ColorValue>(2)
				val baseColor = ColorValue.baseColor
				// The top gradient runs from 0.9 alpha of the base color to fully transparent.
				val topStartColor = ColorValue.withAlpha(baseColor, 0.9f)
				topColors[0] = ColorValue(topStartColor)
				val topEndColor = ColorValue.withAlpha(baseColor, 0.0f)
				topColors[1] = ColorValue(topEndColor)
				val topColorList = Strategy.toList(topColors)
				// Offsets are packed like packFloats: x in the high 32 bits and y in the low 32
				// bits.
				val topStartX = 0.0f.toRawBits().toLong()
				val topStartY = 0.0f.toRawBits()
				// The end offset is (0, positive infinity), so the gradient runs vertically over
				// the whole height of the bar.
				val topEnd = (0.0f.toRawBits().toLong() shl 32) or (Float.POSITIVE_INFINITY.toRawBits().toLong() and 0xffffffffL)
				// The background is applied first, then the transform from IndexedFunction(5).
				val topBar = Spacing.withTransform(
					Modifiers.background(topBarSize, GradientBrush(topColorList, (topStartX shl 32) or (topStartY.toLong() and 0xffffffffL), topEnd), null, 6),
					IndexedFunction(5))
				val start = Alignment.Start
				// Children of the top row are spaced 12 apart from the start edge and aligned to
				// the top.
				val topRowPolicy = RowPolicies.rowPolicy(Arrangements.spacedBy(12f, start), Alignment.Top, composer, 6)
				val topRowHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
				val topRowLocals = composer.currentLocals()
				val topRowModifier = Strategy.materialize(composer, topBar)
				composer.startNode()
				if (composer.inserting) {
					composer.createNode(factory)
				} else {
					composer.useNode()
				}
				Effects.applySetter(setPolicy, composer, topRowPolicy)
				Effects.applySetter(setLocals, composer, topRowLocals)
				SharedCalls.applyKeyHashAndInit(topRowHash, composer, setHash, composer, setInit)
				Effects.applySetter(setModifier, composer, topRowModifier)
				// The title column gets 32 padding on all sides, then the system insets.
				val titleColumnBase = SystemInsets.applyTo(Spacing.paddingAll(root, edgePadding))
				val top = Arrangement.Top
				val titleColumnPolicy = ColumnPolicies.columnPolicy(top, start, composer, 0)
				val titleColumnHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
				val titleColumnLocals = composer.currentLocals()
				val titleColumnModifier = Strategy.materialize(composer, titleColumnBase)
				composer.startNode()
				if (composer.inserting) {
					composer.createNode(factory)
				} else {
					composer.useNode()
				}
				Effects.applySetter(setPolicy, composer, titleColumnPolicy)
				Effects.applySetter(setLocals, composer, titleColumnLocals)
				SharedCalls.applyKeyHashAndInit(titleColumnHash, composer, setHash, composer, setInit)
				Effects.applySetter(setModifier, composer, titleColumnModifier)
				val centerVertically = Alignment.CenterVertically
				// The title row centers its content in both directions.
				val titleRowPolicy = RowPolicies.rowPolicy(centered, centerVertically, composer, 54)
				val titleRowHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
				val titleRowLocals = composer.currentLocals()
				val titleRowModifier = Strategy.materialize(composer, root)
				composer.startNode()
				if (composer.inserting) {
					composer.createNode(factory)
				} else {
					composer.useNode()
				}
				Effects.applySetter(setPolicy, composer, titleRowPolicy)
				Effects.applySetter(setLocals, composer, titleRowLocals)
				SharedCalls.applyKeyHashAndInit(titleRowHash, composer, setHash, composer, setInit)
				Effects.applySetter(setModifier, composer, titleRowModifier)
				// The header appears only while the session has a current item; null collapses it.
				val item = Effects.collectState(session.currentItem, null, null, composer, 48, 2).value as PlayableData?
				composer.startReplaceGroup(-1997701594)
				if (item != null) {
					SharedUi.itemHeader(SystemInsets.applyTo(root), item, composer, 0)
				}
				composer.endGroup(false)
				// When UiHelpers.isEnabledFor returns false, a back icon button that closes
				// through the activity is shown; otherwise a clock is shown in its place.
				if (!UiHelpers.isEnabledFor(composer.consume(LocalContext) as Context?)) {
					composer.startReplaceGroup(-1798860967)
					composer.startReplaceGroup(-1997688445)
					val closeChanged = composer.changedInstance(activity)
					var closeSlot = composer.rememberedValue()
					if (closeChanged || closeSlot === empty) {
						// Rebuilt only when the activity instance changes.
						closeSlot = CaptureAction(activity, 11)
						composer.updateRememberedValue(closeSlot)
					}
					val onClose = closeSlot as Callback0
					composer.endGroup(false)
					val backIcon = ControlIcons.backIcon
					IconButtons.iconButton(1572864, null, onClose, composer, null, null, false, backIcon)
					composer.endGroup(false)
				} else {
					composer.startReplaceGroup(-1798137644)
					UiUtils.clock(null, composer, 0, 1)
					composer.endGroup(false)
				}
				// These three close the title row, title column and top row nodes, in the reverse
				// of their opening order.
				composer.endGroup(true)
				composer.endGroup(true)
				composer.endGroup(true)
				if (!(1.0f > 0.0)) {
					Failures.illegalArgument("invalid weight; must be greater than zero")
				}
				// Weight 1 with fill true lets the spacer take all remaining height in the main
				// column, pushing the bottom bar to the bottom.
				Spacing.spacer(composer, WeightElement(1.0f, true))
				// The bottom gradient mirrors the top one, from transparent to 0.9 alpha.
				val bottomColors = arrayOfNulls<ColorValue>(2)
				val bottomStartColor = ColorValue.withAlpha(baseColor, 0.0f)
				bottomColors[0] = ColorValue(bottomStartColor)
				val bottomEndColor = ColorValue.withAlpha(baseColor, 0.9f)
				bottomColors[1] = ColorValue(bottomEndColor)
				val bottomColorList = Strategy.toList(bottomColors)
				// Start offset (0, 0) and end offset (0, positive infinity), packed the same way
				// as the top bar's.
				val bottomStart = (0.0f.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL)
				val bottomEnd = (0.0f.toRawBits().toLong() shl 32) or (Float.POSITIVE_INFINITY.toRawBits().toLong() and 0xffffffffL)
				// Background and horizontal padding of 32 come first, then the transform from
				// IndexedFunction(6), then further padding of 8 and 32 on two sides.
				val bottomBar = Spacing.paddingEach(
					Spacing.withTransform(
						Spacing.paddingSymmetric(Modifiers.background(root, GradientBrush(bottomColorList, bottomStart, bottomEnd), null, 6), edgePadding, 0.0f, 2),
						IndexedFunction(6)),
					0.0f, 8f, 0.0f, edgePadding, 5)
				// The bottom column stacks the seek bar above the row of buttons.
				val bottomColumnPolicy = ColumnPolicies.columnPolicy(top, start, composer, 0)
				val bottomColumnHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
				val bottomColumnLocals = composer.currentLocals()
				val bottomColumnModifier = Strategy.materialize(composer, bottomBar)
				composer.startNode()
				if (composer.inserting) {
					composer.createNode(factory)
				} else {
					composer.useNode()
				}
				Effects.applySetter(setPolicy, composer, bottomColumnPolicy)
				Effects.applySetter(setLocals, composer, bottomColumnLocals)
				SharedCalls.applyKeyHashAndInit(bottomColumnHash, composer, setHash, composer, setInit)
				Effects.applySetter(setModifier, composer, bottomColumnModifier)
				composer.startReplaceGroup(-2011550054)
				var seekSlot = composer.rememberedValue()
				if (seekSlot === empty) {
					// The seek bar reports user interaction through this remembered function over
					// lastInteraction and controlsVisible.
					seekSlot = InteractionFunction(lastInteraction, controlsVisible)
					composer.updateRememberedValue(seekSlot)
				}
				val onSeek = seekSlot as KFunction<*>
				composer.endGroup(false)
				// Shifting by 3 moves the player's bits into the seek bar's second argument slot:
				// a changed player, 4, becomes 32 inside the 0x70 mask.
				PlayerUiUtils.seekBar(exoPlayer, focusHandle, onSeek as Callback0, composer, ((dirty shl 3) and 0x70) or 0xd86)
				// SpaceBetween pushes the three button groups to the left edge, the middle and the
				// right edge.
				val spread = Arrangement.SpaceBetween
				val buttonsRowBase = root.fillMaxWidth(1.0f)
				val buttonsRowPolicy = RowPolicies.rowPolicy(spread, centerVertically, composer, 54)
				val buttonsRowHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
				val buttonsRowLocals = composer.currentLocals()
				val buttonsRowModifier = Strategy.materialize(composer, buttonsRowBase)
				composer.startNode()
				if (composer.inserting) {
					composer.createNode(factory)
				} else {
					composer.useNode()
				}
				Effects.applySetter(setPolicy, composer, buttonsRowPolicy)
				Effects.applySetter(setLocals, composer, buttonsRowLocals)
				SharedCalls.applyKeyHashAndInit(buttonsRowHash, composer, setHash, composer, setInit)
				Effects.applySetter(setModifier, composer, buttonsRowModifier)
				composer.startReplaceGroup(-527419462)
				var chaptersToggleSlot = composer.rememberedValue()
				if (chaptersToggleSlot === empty) {
					// Each toggle flips its remembered flag, and the dialogs at the end of this
					// method read those flags.
					chaptersToggleSlot = StateToggle(showChapters, 9)
					composer.updateRememberedValue(chaptersToggleSlot)
				}
				val openChapters = chaptersToggleSlot as Callback0
				var speedToggleSlot = SharedCalls.endGroupAndReadSlot(-527414856, composer, false)
				if (speedToggleSlot === empty) {
					speedToggleSlot = StateToggle(showSpeedPicker, 10)
					composer.updateRememberedValue(speedToggleSlot)
				}
				val openSpeedPicker = speedToggleSlot as Callback0
				composer.endGroup(false)
				// changed 438 masks to 146 under 0x93, so both toggles are marked unchanged and
				// the row can be skipped when the composer allows it.
				chapterAndSpeedButtons(openChapters, openSpeedPicker, composer, 438)
				composer.startReplaceGroup(-527408687)
				var pauseSlot = composer.rememberedValue()
				if (pauseSlot === empty) {
					// Passed to playbackButtons and bound to the play/pause action there, so
					// pressing play also counts as an interaction.
					pauseSlot = InteractionAction(lastInteraction, controlsVisible, 1)
					composer.updateRememberedValue(pauseSlot)
				}
				val onPause = pauseSlot as Callback0
				composer.endGroup(false)
				// Keeps only the player's bits, which are reused for every child whose first
				// argument is the player.
				val playerFlags = dirty and 0xe
				// With 0x1b0 added, the focus and pause arguments are marked unchanged, so this
				// call recomposes only when the player changed.
				playbackButtons(exoPlayer, focusHandle, onPause, composer, playerFlags or 0x1b0)
				// The same 438 mark as the chapter row, here for the two dialog flags.
				trackButtons(showAudioDialog, showSubDialog, composer, 438)
				// Closes the buttons row, bottom column, main column and fade overlay, in that
				// order.
				composer.endGroup(true)
				composer.endGroup(true)
				composer.endGroup(true)
				composer.endGroup(true)
				// Added to the root box after the overlay, so it is not affected by the overlay's
				// fade.
				ViewTree.overlay(null, composer, 6)
				// Reading watched here makes the screen recompose whenever the watched value is
				// written.
				UiUtils.skipBadge(null, watched.read(), composer, 6)
				composer.startReplaceGroup(313789073)
				// The spinner shows only while buffering and not errored; an error hides it even
				// if buffering is still true.
				if ((buffering.value as Boolean) && !(errored.value as Boolean)) {
					val middle = Alignment.Center
					// A 64 dp spinner aligned to the center of the root box.
					ProgressIndicators.circular(BoxAligner.shared.align(root, middle).size(64.dp), 0L, 10f, 0L, 1, 0.0f, composer, 384, 42)
				}
				composer.endGroup(false)
				composer.endGroup(true)
				composer.startReplaceGroup(558350725)
				// Each dialog appears while its flag is true, and its dismiss toggle flips the
				// same flag back.
				if (showAudioDialog.value as Boolean) {
					composer.startReplaceGroup(558354212)
					var dismissSlot = composer.rememberedValue()
					if (dismissSlot === empty) {
						// Remembered once, with its own tag; the open button in trackButtons uses
						// a separate toggle on the same state.
						dismissSlot = StateToggle(showAudioDialog, 3)
						composer.updateRememberedValue(dismissSlot)
					}
					val onDismiss = dismissSlot as Callback0
					composer.endGroup(false)
					// The player's bits are combined with 0x30 for the dismiss callback.
					PlayerSupport.audioTrackDialog(exoPlayer, onDismiss, composer, playerFlags or 0x30)
				}
				composer.endGroup(false)
				composer.startReplaceGroup(558356996)
				if (showSubDialog.value as Boolean) {
					composer.startReplaceGroup(558360514)
					var dismissSlot = composer.rememberedValue()
					if (dismissSlot === empty) {
						dismissSlot = StateToggle(showSubDialog, 4)
						composer.updateRememberedValue(dismissSlot)
					}
					val onDismiss = dismissSlot as Callback0
					composer.endGroup(false)
					PlayerUiUtils.subtitleDialog(exoPlayer, onDismiss, composer, playerFlags or 0x30)
				}
				composer.endGroup(false)
				composer.startReplaceGroup(558363326)
				// The chapter dialog gets a select callback as well as a dismiss callback.
				if (showChapters.value as Boolean) {
					composer.startReplaceGroup(558365738)
					val playerChanged = composer.changedInstance(exoPlayer)
					var selectSlot = composer.rememberedValue()
					if (playerChanged || selectSlot === empty) {
						// Rebuilt when the player instance changes, so the selection acts on the
						// current player and can close the dialog through the same flag.
						selectSlot = SwitchLambda(exoPlayer, showChapters, 14)
						composer.updateRememberedValue(selectSlot)
					}
					val onSelect = selectSlot as Callback1
					var dismissSlot = SharedCalls.endGroupAndReadSlot(558369696, composer, false)
					if (dismissSlot === empty) {
						// Read after endGroupAndReadSlot, following the same slot order pattern
						// used for the remembered states at the top.
						dismissSlot = StateToggle(showChapters, 5)
						composer.updateRememberedValue(dismissSlot)
					}
					val onDismiss = dismissSlot as Callback0
					composer.endGroup(false)
					UiHelpers.chapterDialog(onSelect, onDismiss, composer, 48)
				}
				composer.endGroup(false)
				// The speed dialog is handled like the other dialogs, toggled by the speed picker
				// flag.
				if (showSpeedPicker.value as Boolean) {
					composer.startReplaceGroup(558375902)
					var dismissSlot = composer.rememberedValue()
					if (dismissSlot === empty) {
						dismissSlot = StateToggle(showSpeedPicker, 8)
						composer.updateRememberedValue(dismissSlot)
					}
					val onDismiss = dismissSlot as Callback0
					composer.endGroup(false)
					// Given the current player together with a dismiss toggle on the same flag.
					SpeedDialogs.speedDialog(exoPlayer, onDismiss, composer, playerFlags or 0x30)
				}
			}
			// Closes the restart group opened at the start, on both the skipped and the executed
			// path.
			val scope = composer.endRestartGroup()
			if (scope != null) {
				// Re-invokes this screen alone with the same player and changed value.
				scope.block = RestartSingle(exoPlayer, changed, 6)
			}
		}

		/**
		 * Shows the controls and stamps the current time. Called with the screen's
		 * lastInteraction, the new time changes the key read in playerScreen, so the hide effect
		 * restarts.
		 */
		@JvmStatic
		fun markInteraction(lastInteraction: MutableLongState, visible: MutableState<Any?>) {
			// Visibility is set before the timestamp is written.
			visible.value = java.lang.Boolean.TRUE
			// System.currentTimeMillis is wall-clock time, so each call writes a new key unless
			// two calls fall within the same millisecond.
			lastInteraction.write(System.currentTimeMillis())
		}

		/**
		 * Builds a resource font with empty variation settings and a style chosen by one flag bit.
		 */
		@JvmStatic
		fun resourceFont(resId: Int, weight: FontWeight, flags: Int): ResourceFont {
			// Bit 4 of flags selects style 0; when that bit is clear, style 1 is used.
			val style = if ((flags and 4) != 0) 0 else 1
			return ResourceFont(resId, weight, style, VariationSettings())
		}

		/**
		 * Row of chapter, speed and guide buttons, shown only while the player is not locked.
		 */
		@JvmStatic
		fun chapterAndSpeedButtons(openChapterSelection: Callback0, openPlaybackSpeedPicker: Callback0, composer: Composer, changed: Int) {
			composer.startRestartGroup(-1105767063)
			// 146 is 0x80 | 0x10 | 0x2: both callbacks unchanged and bit 1 clear; playerScreen's
			// 438 meets it, so the row may skip.
			if ((changed and 0x93) == 146 && composer.isSkipping()) {
				composer.skipToGroupEnd()
			} else {
				// Chapters start as the empty item list until the flow emits.
				val chapters = Effects.collectState(PlayerState.chapters, EmptyItems.instance, null, composer, 48, 2)
				val locked = Effects.collectState(PlayerState.session.locked, java.lang.Boolean.FALSE, null, composer, 48, 2)
				val modifier = SystemInsets.applyTo(Modifier.Companion)
				val arrangementStart = Arrangement.Start
				val policy = RowPolicies.rowPolicy(Arrangements.spacedBy(12f, Alignment.Start), Alignment.Top, composer, 6)
				val hash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
				val locals = composer.currentLocals()
				val materialized = Strategy.materialize(composer, modifier)
				val factory = NodeSetters.factory
				composer.startNode()
				if (composer.inserting) {
					composer.createNode(factory)
				} else {
					composer.useNode()
				}
				Effects.applySetter(NodeSetters.setPolicy, composer, policy)
				Effects.applySetter(NodeSetters.setLocals, composer, locals)
				Effects.applyHash(composer, hash, NodeSetters.setHash)
				Effects.applyInit(composer, NodeSetters.setInit)
				Effects.applySetter(NodeSetters.setModifier, composer, materialized)
				composer.startReplaceGroup(-1605719489)
				// When locked, the row node still exists but holds no buttons.
				if (!(locked.value as Boolean)) {
					// The chapters button is enabled only for a non-null, non-empty chapter list,
					// while the speed button is always enabled.
					val value = chapters.value as List<*>?
					UiHelpers.controlButton(null, openChapterSelection, value != null && !value.isEmpty(), false, false, 0L, 0L, 0L, 0L,
						null, 0.0f, ControlIcons.chaptersIcon, composer, 48, 384, 4089)
					// Receives the toggle passed in by playerScreen; its changed flags of 432
					// differ from the other buttons' 48.
					UiHelpers.controlButton(null, openPlaybackSpeedPicker, true, false, false, 0L, 0L, 0L, 0L, null, 0.0f, ControlIcons.speedIcon, composer,
						432, 384, 4089)
					// The guide button is enabled only while the track store has a non-null
					// tvGuide, and it uses PlayerUiUtils.openGuide as its click action.
					UiHelpers.controlButton(null, PlayerUiUtils.openGuide, app.player.video.VideoPlayerBridge.trackStore.tvGuide != null, false, false, 0L, 0L, 0L, 0L, null, 0.0f, app.player.controls.PlayerIconSingletons.guideIconLambda, composer, 48, 384, 4089)
				}
				composer.endGroup(false)
				composer.endGroup(true)
			}
			val scope = composer.endRestartGroup()
			if (scope != null) {
				// Restarts with the same pair of callbacks and the changed value.
				scope.block = RestartPair(changed, 9, openChapterSelection, openPlaybackSpeedPicker)
			}
		}

		/**
		 * Sets up a resume/pause effect scope for the lifecycle owner, keyed by key and key2, and
		 * hands it to lifecycleEffectImpl.
		 */
		@JvmStatic
		fun lifecycleEffect(key: Boolean?, key2: Any?, lifecycleOwner: LifecycleOwner?, effects: Callback1, composer: Composer, changed: Int) {
			composer.startRestartGroup(696924721)
			// The key bits are computed only when the caller left them 0. key2 always adds 32 or
			// 16, the owner slot is always marked 0x80, and effects adds 2048 when changed or 1024
			// when not.
			val dirty = (if ((changed and 6) == 0) (if (composer.changedInstance(key)) 4 else 2) or changed else changed) or
					(if (composer.changedInstance(key2)) 32 else 16) or 0x80 or (if (composer.changedInstance(effects)) 2048 else 1024)
			// The argument is only the starting value; the defaults block below may replace it.
			var owner = lifecycleOwner
			// 1170 is 0x400 | 0x80 | 0x10 | 0x2: effects unchanged, owner marked, key2 unchanged,
			// key unchanged, with bit 1 clear.
			if (composer.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
				composer.startDefaults()
				// When bit 1 of changed is set and the defaults are still valid, the defaults
				// group is skipped and the passed owner stays; backHandler passes 6, so bit 1 is
				// clear.
				if ((changed and 1) != 0 && !composer.isDefaultsInvalid()) {
					composer.skipToGroupEnd()
				} else {
					// On this path the owner always comes from LifecycleLocals, even when an owner
					// was passed in.
					owner = composer.consume(LifecycleLocals.owner) as LifecycleOwner?
				}
				// Clears the owner bits 0x380 so that the shift below moves only the effects bits.
				val flags = dirty and 0x380.inv()
				composer.endDefaults()
				// A new scope is made when either key or the owner changes.
				val keysChanged = composer.changed(key) or composer.changed(key2) or composer.changed(owner)
				var stateSlot = composer.rememberedValue()
				if (keysChanged || stateSlot === Composer.Empty) {
					// The owner must be non-null here, or the !! throws NullPointerException.
					stateSlot = LifecycleResumePauseEffectScope(owner!!.lifecycle)
					composer.updateRememberedValue(stateSlot)
				}
				// The shift moves the effects bits down: a changed effects value, 2048, becomes
				// 256 in lifecycleEffectImpl's 0x380 slot.
				lifecycleEffectImpl(owner, stateSlot as LifecycleResumePauseEffectScope, effects, composer, (flags shr 3) and 0x380)
			} else {
				composer.skipToGroupEnd()
			}
			val finalOwner = owner
			val scope = composer.endRestartGroup()
			if (scope != null) {
				// Restarts with the owner actually used, which may be the one read from the local
				// rather than the argument.
				scope.block = RestartSixScope(key, key2, finalOwner, effects, changed, 1)
			}
		}

		/**
		 * Installs a disposable effect, keyed by owner and scope, that runs effects inside the
		 * resume/pause scope.
		 */
		@JvmStatic
		fun lifecycleEffectImpl(lifecycleOwner: LifecycleOwner?, state: LifecycleResumePauseEffectScope, effects: Callback1, composer: Composer, changed: Int) {
			composer.startRestartGroup(228371534)
			var dirty: Int
			// Each argument's bits are computed only when the caller left that slot 0: 4/2 for the
			// owner, 32/16 for the scope, 256/128 for effects.
			if ((changed and 6) == 0) {
				dirty = (if (composer.changedInstance(lifecycleOwner)) 4 else 2) or changed
			} else {
				dirty = changed
			}
			if ((changed and 0x30) == 0) {
				dirty = dirty or (if (composer.changedInstance(state)) 32 else 16)
			}
			if ((changed and 0x180) == 0) {
				dirty = dirty or (if (composer.changedInstance(effects)) 256 else 128)
			}
			// 146 means all three arguments unchanged with bit 1 clear.
			if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
				// The effect block is rebuilt for a new scope, a new owner, or effects bits equal
				// to 256.
				val invalid = composer.changedInstance(state) or ((dirty and 0x380) == 256) or composer.changedInstance(lifecycleOwner)
				var blockSlot = composer.rememberedValue()
				if (invalid || blockSlot === Composer.Empty) {
					// Combines owner, scope and effects into the callback given to the disposable
					// effect.
					blockSlot = TripleFunction(lifecycleOwner, state, effects, 3)
					composer.updateRememberedValue(blockSlot)
				}
				// A new owner or scope disposes the previous effect before the new one runs.
				Effects.disposableEffect(lifecycleOwner, state, blockSlot as Callback1, composer)
			} else {
				composer.skipToGroupEnd()
			}
			val scope = composer.endRestartGroup()
			if (scope != null) {
				// Restarts with the same three arguments and changed value.
				scope.block = RestartTripleScope(changed, 2, lifecycleOwner, state, effects)
			}
		}

		/**
		 * Transport row: previous and rewind, play/pause, then forward and next. Only play/pause
		 * stays visible while locked.
		 */
		@JvmStatic
		fun playbackButtons(player: ExoPlayer, focusHandle: FocusRequester, onPause: Callback0, composer: Composer, changed: Int) {
			composer.startRestartGroup(249217578)
			// The player's bits are added before masking; with playerScreen's 0x1b0, the row skips
			// only when the player is unchanged (bits 2), giving 146.
			if (((changed or (if (composer.changedInstance(player)) 4 else 2)) and 0x93) == 146 && composer.isSkipping()) {
				composer.skipToGroupEnd()
			} else {
				// Playback info starts as null, so the play/pause icon shows not-playing until the
				// flow emits.
				val playback = Effects.collectState(PlayerState.playbackInfo, null, null, composer, 48, 2)
				val forwardSetting = PlayerSettings.forwardStep
				val zero = Duration.ZERO
				val seconds = DurationUnit.SECONDS
				// The same 30 and 15 second defaults as playerScreen, collected again here for the
				// seek buttons.
				val forwardDuration = PlayerSupport.durationOf(30, seconds)
				val forwardStep = Effects.collectState(forwardSetting, Span(forwardDuration), null, composer, 0, 2)
				val rewindSetting = PlayerSettings.rewindStep
				val rewindDuration = PlayerSupport.durationOf(15, seconds)
				val rewindDefault = Span(rewindDuration)
				val noItem: SimpleItemModel? = null
				val rewindStep = Effects.collectState(rewindSetting, rewindDefault, null, composer, 0, 2)
				val session = PlayerState.session
				val currentItem = Effects.collectState(session.currentItem, null, null, composer, 48, 2)
				// Next and previous both come from the current item and are null while there is no
				// item, which disables both buttons.
				val item = currentItem.value as PlayableData?
				val nextItem: SimpleItemModel? = if (item != null) item.nextVideo else null
				// A second cast of the same collected value, used for the previous item.
				val item1 = currentItem.value as PlayableData?
				val previousItem: SimpleItemModel? = if (item1 != null) item1.previousVideo else noItem
				// isPlaying is false whenever the playback state is null.
				val info = playback.value as PlaybackState?
				val isPlaying = if (info != null) info.playing else false
				// Locked state is collected here again, separately from playerScreen, with false
				// as the initial value.
				val locked = Effects.collectState(session.locked, java.lang.Boolean.FALSE, null, composer, 48, 2)
				val root = Modifier.Companion
				// Padding of 4 and 6, and the row is only as wide as its buttons.
				val modifier = Spacing.paddingPair(root, 4f, 6f).wrapContentWidth()
				val arrangementStart = Arrangement.Start
				// Buttons are spaced 12 apart around the horizontal center and centered
				// vertically.
				val policy = RowPolicies.rowPolicy(Arrangements.spacedBy(12f, Alignment.CenterHorizontally), Alignment.CenterVertically, composer, 54)
				val hash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
				val locals = composer.currentLocals()
				val materialized = Strategy.materialize(composer, modifier)
				val factory = NodeSetters.factory
				composer.startNode()
				if (composer.inserting) {
					composer.createNode(factory)
				} else {
					composer.useNode()
				}
				Effects.applySetter(NodeSetters.setPolicy, composer, policy)
				Effects.applySetter(NodeSetters.setLocals, composer, locals)
				Effects.applyHash(composer, hash, NodeSetters.setHash)
				Effects.applyInit(composer, NodeSetters.setInit)
				Effects.applySetter(NodeSetters.setModifier, composer, materialized)
				composer.startReplaceGroup(-1958765572)
				val isLocked = locked.value as Boolean
				val empty = Composer.Empty
				// Previous and rewind exist only while unlocked, inside their own replace group,
				// so locking removes them from the row.
				if (!isLocked) {
					composer.startReplaceGroup(-1958764501)
					var previousSlot = composer.rememberedValue()
					if (previousSlot === empty) {
						// Remembered once without keys under tag 27; the next button uses tag 28.
						previousSlot = ProviderFactory(27)
						composer.updateRememberedValue(previousSlot)
					}
					val onPrevious = previousSlot as Callback0
					composer.endGroup(false)
					// The previous button is enabled only when the current item has a previous
					// video.
					val hasPrevious = previousItem != null
					UiHelpers.controlButton(null, onPrevious, hasPrevious, false, false, 0L, 0L, 0L, 0L, null, 0.0f,
						ComposableLambdas.create(-1480450670, ItemIconContent(previousItem, 1), composer), composer, 48, 384, 4089)
					composer.startReplaceGroup(-1958753397)
					// Rebuilt when the player or the rewind step changes, so a new step setting
					// takes effect on the next press.
					val rewindChanged = composer.changedInstance(player) or composer.changed(rewindStep)
					var rewindSlot = composer.rememberedValue()
					if (rewindChanged || rewindSlot === empty) {
						// Tag 0 here and tag 1 for the forward button select the seek action's
						// variant.
						rewindSlot = SeekAction(player, rewindStep, 0)
						composer.updateRememberedValue(rewindSlot)
					}
					val onRewind = rewindSlot as Callback0
					composer.endGroup(false)
					UiHelpers.controlButton(null, onRewind, false, false, false, 0L, 0L, 0L, 0L, null, 0.0f,
						ComposableLambdas.create(-612911223, StateContent(rewindStep, 0), composer), composer, 0, 384, 4093)
				}
				composer.endGroup(false)
				// The screen's focus handle is attached to the play button through
				// FocusModifiers.focusWith and styled by SharedUi.styledModifier.
				val playModifier = SharedUi.styledModifier(composer, FocusModifiers.focusWith(root, focusHandle))
				composer.startReplaceGroup(-1958721263)
				val playerChanged = composer.changedInstance(player)
				var playSlot = composer.rememberedValue()
				if (playerChanged || playSlot === empty) {
					// Rebuilt only when the player changes; onPause is remembered once by
					// playerScreen, so it stays the same instance.
					playSlot = BoundAction(player, onPause, 4)
					composer.updateRememberedValue(playSlot)
				}
				val onPlayPause = playSlot as Callback0
				composer.endGroup(false)
				// The icon content is built from isPlaying, so the icon follows the collected
				// playback state.
				UiHelpers.controlButton(playModifier, onPlayPause, false, true, false, 0L, 0L, 0L, 0L, null, 0.0f,
					ComposableLambdas.create(1870270135, PlayPauseIcon(isPlaying, 1), composer), composer, 3072, 384, 4084)
				composer.startReplaceGroup(-1958705428)
				// Forward and next follow the same lock rule as previous and rewind.
				if (!(locked.value as Boolean)) {
					composer.startReplaceGroup(-1958704342)
					// Keyed on the player and the forward step, like the rewind action.
					val forwardChanged = composer.changedInstance(player) or composer.changed(forwardStep)
					var forwardSlot = composer.rememberedValue()
					if (forwardChanged || forwardSlot === empty) {
						forwardSlot = SeekAction(player, forwardStep, 1)
						composer.updateRememberedValue(forwardSlot)
					}
					val onForward = forwardSlot as Callback0
					composer.endGroup(false)
					UiHelpers.controlButton(null, onForward, false, false, false, 0L, 0L, 0L, 0L, null, 0.0f,
						ComposableLambdas.create(250750345, StateContent(forwardStep, 1), composer), composer, 0, 384, 4093)
					composer.startReplaceGroup(-1958674905)
					var nextSlot = composer.rememberedValue()
					if (nextSlot === empty) {
						nextSlot = ProviderFactory(28)
						composer.updateRememberedValue(nextSlot)
					}
					val onNext = nextSlot as Callback0
					composer.endGroup(false)
					// The next button is enabled only when the current item has a next video.
					UiHelpers.controlButton(null, onNext, nextItem != null, false, false, 0L, 0L, 0L, 0L, null, 0.0f,
						ComposableLambdas.create(732503488, ItemIconContent(nextItem, 0), composer), composer, 48, 384, 4089)
				}
				composer.endGroup(false)
				composer.endGroup(true)
			}
			val scope = composer.endRestartGroup()
			if (scope != null) {
				// Restarts with the same player, focus handle and pause callback.
				scope.block = RestartTriple(changed, 2, player, focusHandle, onPause)
			}
		}

		/**
		 * Right-hand button group: while locked, only one lock-state button; otherwise the audio,
		 * subtitle and lock buttons.
		 */
		@JvmStatic
		fun trackButtons(showAudioDialog: MutableState<Any?>, showSubDialog: MutableState<Any?>, composer: Composer, changed: Int) {
			composer.startRestartGroup(-1394573590)
			// playerScreen passes 438, which masks to 146, so both dialog flags count as
			// unchanged.
			if ((changed and 0x93) == 146 && composer.isSkipping()) {
				composer.skipToGroupEnd()
			} else {
				val subtitlesFlow = PlayerState.hasSubtitles
				val no = java.lang.Boolean.FALSE
				// Both availability flags start as false until their flows emit.
				val hasSubtitles = Effects.collectState(subtitlesFlow, no, null, composer, 48, 2)
				val hasAudioTracks = Effects.collectState(PlayerState.hasAudioTracks, no, null, composer, 48, 2)
				val locked = Effects.collectState(PlayerState.session.locked, no, null, composer, 48, 2)
				val modifier = SystemInsets.applyTo(Modifier.Companion)
				val arrangementStart = Arrangement.Start
				// Spaced 12 apart toward the end edge.
				val policy = RowPolicies.rowPolicy(Arrangements.spacedBy(12f, Alignment.End), Alignment.Top, composer, 6)
				val hash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
				val locals = composer.currentLocals()
				val materialized = Strategy.materialize(composer, modifier)
				val factory = NodeSetters.factory
				composer.startNode()
				if (composer.inserting) {
					composer.createNode(factory)
				} else {
					composer.useNode()
				}
				Effects.applySetter(NodeSetters.setPolicy, composer, policy)
				Effects.applySetter(NodeSetters.setLocals, composer, locals)
				Effects.applyHash(composer, hash, NodeSetters.setHash)
				Effects.applyInit(composer, NodeSetters.setInit)
				Effects.applySetter(NodeSetters.setModifier, composer, materialized)
				val isLocked = locked.value as Boolean
				val empty = Composer.Empty
				// The two branches use different replace group keys, so switching lock state swaps
				// the button set.
				if (isLocked) {
					composer.startReplaceGroup(-1272439963)
					composer.startReplaceGroup(-595234290)
					var lockedSlot = composer.rememberedValue()
					if (lockedSlot === empty) {
						// Remembered under tag 29, the same tag the lock button uses in the
						// unlocked branch.
						lockedSlot = ProviderFactory(29)
						composer.updateRememberedValue(lockedSlot)
					}
					val onLocked = lockedSlot as Callback0
					composer.endGroup(false)
					UiHelpers.controlButton(null, onLocked, false, false, false, 0L, 0L, 0L, 0L, null, 0.0f, ControlIcons.lockedIcon, composer, 48, 384, 4093)
					composer.endGroup(false)
				} else {
					// The unlocked branch keeps audio and subtitle buttons in fixed order, so
					// their remembered slots stay aligned.
					composer.startReplaceGroup(-1272105473)
					// The audio button is enabled only when audio tracks are reported.
					val audioEnabled = hasAudioTracks.value as Boolean
					composer.startReplaceGroup(-595222527)
					var audioSlot = composer.rememberedValue()
					if (audioSlot === empty) {
						audioSlot = StateToggle(showAudioDialog, 6)
						composer.updateRememberedValue(audioSlot)
					}
					val openAudio = audioSlot as Callback0
					composer.endGroup(false)
					UiHelpers.controlButton(null, openAudio, audioEnabled, false, false, 0L, 0L, 0L, 0L, null, 0.0f, ControlIcons.audioIcon, composer, 0, 384, 4089)
					// The subtitles button is enabled only when subtitles are reported.
					val subtitlesEnabled = hasSubtitles.value as Boolean
					composer.startReplaceGroup(-595211777)
					var subSlot = composer.rememberedValue()
					if (subSlot === empty) {
						subSlot = StateToggle(showSubDialog, 7)
						composer.updateRememberedValue(subSlot)
					}
					val openSubtitles = subSlot as Callback0
					composer.endGroup(false)
					UiHelpers.controlButton(null, openSubtitles, subtitlesEnabled, false, false, 0L, 0L, 0L, 0L, null, 0.0f, ControlIcons.subtitlesIcon, composer, 0, 384, 4089)
					// Built inline on each composition instead of from a remembered slot, with the
					// same tag 29 as the locked-state button.
					UiHelpers.controlButton(null, ProviderFactory(29) as Callback0, true, false, false, 0L, 0L, 0L, 0L, null, 0.0f, ControlIcons.lockIcon, composer, 0, 384, 4089)
					composer.endGroup(false)
				}
				composer.endGroup(true)
			}
			val scope = composer.endRestartGroup()
			if (scope != null) {
				// Restarts with the same two dialog flags.
				scope.block = RestartPair(changed, 10, showAudioDialog, showSubDialog)
			}
		}

		/**
		 * Appends comma-separated question marks: 3 gives "?,?,?", and 0 or a negative count
		 * appends nothing.
		 */
		@JvmStatic
		fun appendPlaceholders(numFields: Int, sb: StringBuilder) {
			for (i in 0 until numFields) {
				sb.append("?")
				// The comma goes after every mark except the last.
				if (i < numFields - 1) {
					sb.append(",")
				}
			}
		}

		/**
		 * Throws NullPointerException with the given message for null; any other value returns
		 * normally.
		 */
		@JvmStatic
		fun checkNotNullMessage(reference: Any?, message: String) {
			if (reference == null) {
				throw NullPointerException(message)
			}
		}

		/**
		 * Accepts 0 <= start <= end <= size; the message names whichever bound is wrong.
		 */
		@JvmStatic
		fun checkRangeIndexes(start: Int, end: Int, size: Int) {
			// start 2, end 1, size 5 fails only the order check, so the end-less-than-start
			// message is used.
			if (start < 0 || end < start || end > size) {
				throw IndexOutOfBoundsException(
					if (start < 0 || start > size) {
						badIndexMessage(start, size, "start index")
					} else if (end < 0 || end > size) {
						badIndexMessage(end, size, "end index")
					} else {
						Formats.formatMessage("end index (%s) must not be less than start index (%s)", end, start)
					}
				)
			}
		}

		/**
		 * Builds the message for an out-of-range index; a negative size throws
		 * IllegalArgumentException instead of returning a message.
		 */
		@JvmStatic
		fun badIndexMessage(index: Int, size: Int, desc: String): String =
			when {
				// A negative index is reported before size is checked.
				index < 0 -> Formats.formatMessage("%s (%s) must not be negative", desc, index)
				// Thrown immediately; when reached from a check method, it replaces the
				// IndexOutOfBoundsException that was about to be thrown.
				size < 0 -> throw IllegalArgumentException(StringConcat.concat(size, "negative size: "))
				else -> Formats.formatMessage("%s (%s) must not be greater than size (%s)", desc, index, size)
			}

		/**
		 * Uses the template as the message unchanged, with no placeholders filled.
		 */
		@JvmStatic
		fun checkArgumentMessage(errorMessageTemplate: String, condition: Boolean) {
			require(condition) { errorMessageTemplate }
		}

		/**
		 * require builds the message only when condition is false, so formatting costs nothing on
		 * success.
		 */
		@JvmStatic
		fun checkArgument(errorMessageArgs: Long, condition: Boolean, errorMessageTemplate: String) {
			require(condition) {  Formats.formatMessage(errorMessageTemplate, errorMessageArgs) }
		}

		/**
		 * index may equal size, a position after the last element: size 4 accepts 0 through 4.
		 */
		@JvmStatic
		fun checkPositionIndex(index: Int, size: Int) {
			// Negative index or index above size fails.
			if (index < 0 || index > size) {
				throw IndexOutOfBoundsException(badIndexMessage(index, size, "index"))
			}
		}

		/**
		 * index must be below size, so size 0 rejects every index.
		 */
		@JvmStatic
		fun checkElementIndex(index: Int, size: Int) {
			// Negative index is reported first, then a negative size, then an index at or past
			// size.
			if (index < 0 || index >= size) {
				throw IndexOutOfBoundsException(
					if (index < 0) {
						Formats.formatMessage("%s (%s) must not be negative", "index", index)
					} else if (size < 0) {
						// A negative size turns into IllegalArgumentException before the
						// IndexOutOfBoundsException is created.
						throw IllegalArgumentException(StringConcat.concat(size, "negative size: "))
					} else {
						Formats.formatMessage("%s (%s) must be less than size (%s)", "index", index, size)
					})
			}
		}

		/**
		 * Throws IllegalStateException with the message when expression is false; otherwise
		 * returns Unit.
		 */
		@JvmStatic
		fun checkState(message: String, expression: Boolean)  { return if(expression) Unit else throw IllegalStateException(message) }

		/**
		 * Joins the arrays in argument order into a new array; no arguments give an empty array.
		 */
		@JvmStatic
		@Throws(GeneralSecurityException::class)
		fun concatBytes(vararg arrays: ByteArray): ByteArray {
			var length = 0
			for (result in arrays) {
				// The check runs before each addition so the running total cannot overflow: a
				// total of 2,000,000,000 plus an array of 200,000,000 fails.
				if (length > Int.MAX_VALUE - result.size) throw GeneralSecurityException("exceeded size limit")
				length += result.size
			}
			// The total is known before allocation, so exactly one array is allocated.
			val result = ByteArray(length)
			var pos = 0
			for (array in arrays) {
				// pos advances by each array's size, so arrays are laid end to end with no gaps.
				System.arraycopy(array, 0, result, pos, array.size)
				pos += array.size
			}
			return result
		}

		/**
		 * Joins long arrays in argument order, summing lengths in a Long so the total can be
		 * checked before allocation.
		 */
		@JvmStatic
		fun concatLongs(vararg arrays: LongArray): LongArray {
			var length = 0L
			for (result in arrays)
				// A Long total cannot overflow for any realistic number of arrays, unlike an Int
				// sum.
				length += result.size

			// toInt keeps only the low 32 bits, so a total above Int.MAX_VALUE no longer matches
			// the Long total.
			val length1 = length.toInt()
			// Fails with IllegalArgumentException carrying the oversized total when the conversion
			// changed the value.
			checkArgument(length, length == length1.toLong(), "the total number of elements (%s) in the arrays must fit in an int")

			val result = LongArray(length1)
			var pos = 0
			for (array in arrays){
				System.arraycopy(array, 0, result, pos, array.size)
				pos += array.size
			}
			return result
		}

		/**
		 * Puts a's raw bits in the high 32 bits and b's in the low 32; the mask stops a negative
		 * b, such as -0f with bits 0x80000000, from sign-extending over a.
		 */
		@JvmStatic
		fun packFloats(a: Float, b: Float): Long { return (a.toRawBits().toLong() shl 32) or (b.toRawBits().toLong() and 4294967295L) }

		/**
		 * Deletes everything under directory, recursing into subdirectories first, but leaves
		 * directory itself in place.
		 */
		@JvmStatic
		fun deleteContents(
			fileSystem: FileSystem,
			directory: Path,
		) {
			// A missing directory counts as already empty and returns without error.
			val paths = try {
				fileSystem.list(directory)
			} catch (e: FileNotFoundException) {
				// Only FileNotFoundException from listing is absorbed; other listing errors
				// propagate.
				return
			}
			// Deletion continues past failures, and only the first IOException is kept to report
			// at the end.
			var firstException: IOException? = null
			for (path in paths) {
				try {
					// A subdirectory is emptied before the delete call on it.
					if (fileSystem.metadata(path).isDirectory) {
						deleteContents(fileSystem, path)
					}
					// Runs for plain files and for subdirectories after they have been emptied.
					fileSystem.delete(path)
				} catch (e: IOException) {
					// Later failures are dropped, so callers see only the first one.
					if (firstException == null) {
						firstException = e
					}
				}
			}
			// Thrown only after every entry has been attempted.
			if (firstException != null) {
				throw firstException
			}
		}

		/**
		 * Creates an empty file when it does not exist; an existing file is left untouched.
		 */
		@JvmStatic
		fun createFile(fileSystem: FileSystem, file: Path) {
			// Between this check and opening the sink, another writer could create the file, and
			// in that case it is opened without appending.
			if (!fileSystem.exists(file)) {
				// Opening with append false creates the file, and closing it right away leaves it
				// empty.
				val sink = fileSystem.openSink(file, false)
				// A RuntimeException from close is rethrown, while any other exception from close
				// is ignored; failures from openSink itself are not caught here.
				try { sink.close() }
				catch (e: RuntimeException) { throw e }
				catch (_: Exception){
				}
			}
		}
	}
}
