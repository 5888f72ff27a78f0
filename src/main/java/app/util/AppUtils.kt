/*
 * Gathers stand-alone helpers used across the app: an abstract UTF-8 contract with a default
 * validity check, and companion functions for cube roots, float packing and range coercion, HTTP
 * header validation, download-task auth preparation, permission and app-op checks, Compose
 * modifiers and composables, accessibility collection info, and readers for a tag-based binary
 * record format. Most helpers are independent. setCollectionInfo and setCollectionItemInfo both
 * call isHorizontallyStacked, so a group and its items agree on orientation. readEntry hands
 * nested messages to readDetailRecord and readEmptyRecord, and headersOf runs checkHeaderName and
 * checkHeaderValue on every pair. Mutable state lives in the companion's public fields;
 * suppressLayout, for one, clears tryHiddenSuppressLayout after its first failed attempt, so later
 * calls skip that path.
 */
package app.util

import android.app.AppOpsManager
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Process
import android.util.Log
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asComposeImageBitmap as asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.fastReduce
import androidx.compose.ui.util.fastZipWithNext
import androidx.core.content.PermissionChecker
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.bbflight.background_downloader.BDPlugin
import com.bbflight.background_downloader.Task
import com.bbflight.background_downloader.refreshAuthToken
import com.bbflight.background_downloader.runOnTaskStart
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.appcompat.content.res.AppCompatResources
import okhttp3.Headers
import okhttp3.internal.format
import okhttp3.internal.isSensitiveHeader
import app.proto.ProtoReader
import app.protomodel.EmptyRecord
import app.records.DetailRecord
import app.records.NamedValue
import app.records.RecordEntry
import coil3.BitmapImage
import coil3.DrawableImage
import coil3.Image
import coil3.asDrawable
import coil3.compose.AsyncImage
import coil3.compose.ImagePainter
import com.google.accompanist.drawablepainter.DrawablePainter
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Serializable
import java.lang.reflect.Field
import java.util.Locale
import java.util.Objects
import kotlin.concurrent.read
import kotlin.math.abs
import kotlin.reflect.KClass
import kotlin.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.capturedKClass
import kotlinx.serialization.descriptors.nonNullOriginal
import kotlinx.serialization.json.Json
import unnamed.DetailItem
import unnamed.PlayableData
import unnamed.SectionHeader

/**
 * Subclasses supply the UTF-8 primitives; the companion holds static helpers that need no
 * instance.
 */
abstract class AppUtils {
    /**
     * Returns an Int state for the bytes from beginIndex up to endIndex; isValidUtf8 below treats
     * only 0 as valid.
     */
    abstract fun partialIsValidUtf8(utf8: ByteArray, beginIndex: Int, endIndex: Int): Int

    /**
     * A zero result over the range means the bytes are valid.
     */
    open fun isValidUtf8(utf8: ByteArray, beginIndex: Int, endIndex: Int): Boolean =
        partialIsValidUtf8(utf8, beginIndex, endIndex) == 0

    abstract fun listOf(ch: String, subs: List<*>): List<*>

    abstract fun encodeUtf8(
        input: String,
        output: ByteArray,
        offset: Int,
        length: Int,
    ): Int

    abstract fun decodeUtf8(
        input: ByteArray,
        pos: Int,
        limit: Int,
    ): String

    companion object {
        @JvmField
        var firstCachedField: Field? = null

        @JvmField
        var firstCachedFieldFetched: Boolean = false

        @JvmField
        var cachedClass: Class<*>? = null

        @JvmField
        var cachedClassFetched: Boolean = false

        @JvmField
        var secondCachedField: Field? = null

        @JvmField
        var secondCachedFieldFetched: Boolean = false

        @JvmField
        var thirdCachedField: Field? = null

        @JvmField
        var thirdCachedFieldFetched: Boolean = false

        /**
         * Starts true and is set false by suppressLayout when the call throws NoSuchMethodError
         * below API 29. After that, suppressLayout does nothing on that path for the rest of the
         * process.
         */
        @JvmField
        var tryHiddenSuppressLayout: Boolean = true

        @JvmField
        var cacheEntry: ImageVector? = null

        /** Fast cube root: bit-level initial estimate followed by two Newton iterations. */
        @JvmStatic
        fun cubeRoot(value: Float): Float {
            // The raw float bits are divided by 3 and a fixed bias is added, giving a rough root
            // that the two steps below refine.
            val initialEstimate = Float.fromBits(((value.toRawBits().toLong() and 0x1ffffffffL) / 3).toInt() + 709952852)
            // One Newton step for y³ = value: y − (y − value/y²)/3. For value 8 and y 2.1 this
            // gives 2.1 − (2.1 − 1.8141)/3 ≈ 2.0047.
            val updatedEstimate =
                initialEstimate - (initialEstimate - value / (initialEstimate * initialEstimate)) * 0.33333334f
            // The second step repeats the same update on the refined estimate, and its result is
            // returned without further checks.
            return updatedEstimate - (updatedEstimate - value / (updatedEstimate * updatedEstimate)) * 0.33333334f
        }

        /**
         * A nullable descriptor that wraps a different non-null original is unwrapped recursively,
         * so Foo? reports the same class as Foo.
         */
        @JvmStatic
        fun SerialDescriptor.capturedKClass(): KClass<*>? {
            if (isNullable && nonNullOriginal !== this) {
                return nonNullOriginal.capturedKClass()
            }
            // A contextual descriptor carries its class.
            return capturedKClass
        }

        /**
         * Resolves a color attribute from a styled TypedArray, preferring a referenced
         * color-state-list resource over the array's own conversion.
         */
        @JvmStatic
        fun getColorStateList(context: Context, attributes: TypedArray, index: Int): ColorStateList? {
            // An attribute that is absent skips straight to the TypedArray fallback.
            if (attributes.hasValue(index)) {
                val resourceId = attributes.getResourceId(index, 0)
                // A resource id of 0 means the attribute holds a literal color rather than a
                // reference, so only the TypedArray can read it.
                if (resourceId != 0) {
                    val colorStateList = AppCompatResources.getColorStateList(context, resourceId)
                    if (colorStateList != null) {
                        return colorStateList
                    }
                }
            }
            // Also used when AppCompatResources returns null for the referenced resource.
            return attributes.getColorStateList(index)
        }

        /**
         * Prepares a download task before it starts. The token is refreshed when needed, tokens
         * are applied to the URL query and headers, and then the optional onTaskStart callback
         * runs. Returns the original task unchanged when there is no auth and no callback.
         */
        @JvmStatic
        suspend fun applyAuth(context: Context, task: Task): Task {
            var updatedTask: Task? = null
            val auth = task.options?.auth
            if (auth != null) {
                val expiryTime = auth.accessTokenExpiryTime
                // Refresh the access token when it expires within the next 10 seconds
                if (expiryTime != null && System.currentTimeMillis() + 10000L > expiryTime && auth.refreshUrl != null) {
                    // The refresh may do network I/O, so it runs on Dispatchers.IO; a null result
                    // keeps the original task.
                    updatedTask = withContext(Dispatchers.IO) { refreshAuthToken(context, task) }
                }
                // From here on, the refreshed task, if any, is the base, so the new tokens are the
                // ones applied.
                val authTask = updatedTask ?: task
                updatedTask = authTask
                // The refreshed task may carry no auth; it is then returned as is, and the
                // onTaskStart callback below is skipped.
                val currentAuth = authTask.options?.auth ?: return authTask
                val queryParameters = currentAuth.applyTokens(currentAuth.queryParameters)
                var uri = Uri.parse(authTask.url)
                if (queryParameters.isNotEmpty()) {
                    // Existing query parameters are collected first so they survive clearQuery.
                    val merged = uri.queryParameterNames
                        .associateWith { uri.getQueryParameter(it) }
                        .toMutableMap()
                    // Auth parameters override existing ones with the same name. With url
                    // ?a=1&t=old and auth {t: new}, the result is ?a=1&t=new.
                    merged.putAll(queryParameters)
                    val builder = uri.buildUpon().clearQuery()
                    for ((key, value) in merged) {
                        builder.appendQueryParameter(key, value)
                    }
                    uri = builder.build()
                }
                // Auth headers are laid over the task's own headers, so a token header replaces
                // any header of the same name.
                val headers = authTask.headers.toMutableMap()
                headers.putAll(currentAuth.applyTokens(currentAuth.headers))
                updatedTask = authTask.copy(url = uri.toString(), headers = headers)
            }
            val startTask = updatedTask ?: task
            // The callback check uses the incoming task's options, not the refreshed one.
            if (task.options?.onTaskStart == null) {
                return startTask
            }
            // A null result from the callback keeps the auth-prepared task instead of dropping it.
            return withContext(Dispatchers.IO) { runOnTaskStart(context, startTask) } ?: startTask
        }

        /**
         * Reads the persisted task map as JSON, keyed by string. It returns an empty map when
         * nothing is stored and throws if the stored JSON does not decode.
         */
        @JvmStatic
        fun getTaskMap(prefs: SharedPreferences): Map<String, Task> {
            // Reading under the shared read lock keeps this from seeing a half-written map while a
            // writer holds the write lock.
            BDPlugin.prefsLock.read {
                val jsonString = prefs.getString("com.bbflight.background_downloader.taskMap.v2", "{}") ?: "{}"
                return Json.decodeFromString(MapSerializer(String.serializer(), Task.serializer()), jsonString)
            }
        }

        /**
         * composed gives each modified element its own remembered focus flag, so one instance's
         * focus never borders another.
         */
        @JvmStatic
        fun Modifier.highlightOnFocus(
            color: Color = Color.White.copy(alpha = 0.85f),
            width: Dp,
            shape: Shape = RoundedCornerShape(16.dp),
            enabled: Boolean = true,
        ): Modifier = composed {
            // Updated by onFocusChanged; the change recomposes the modifier and adds or removes
            // the border.
            var isFocused by remember { mutableStateOf(false) }
            onFocusChanged { isFocused = it.isFocused }
                .then(if (enabled && isFocused) Modifier.border(width, color, shape) else Modifier)
        }

        /**
         * Maps a sign to an infinite Duration: any negative value gives negative infinity, while
         * zero and positive values give positive infinity.
         */
        @JvmStatic
        fun infinityOfSign(value: Long): Duration =
            if (value < 0L) -Duration.INFINITE else Duration.INFINITE

        /**
         * Builds okhttp Headers from alternating name and value arguments, trimming each and
         * rejecting characters HTTP does not allow. An odd count fails before any work.
         */
        @JvmStatic
        fun headersOf(vararg namesAndValues: String): Headers {
            require(namesAndValues.size % 2 == 0) { "Expected alternating header names and values" }

            // The array is cloned so trimming does not change the caller's array; headersOf("
            // Accept ", "json") stores name "Accept".
            val namesAndValues = namesAndValues.clone() as Array<String>
            for (i in namesAndValues.indices) {
                require(namesAndValues[i] != null) { "Headers cannot be null" }
                namesAndValues[i] = namesAndValues[i].trim()
            }
            // Validation runs only after every entry is trimmed, so spaces at either end never
            // trigger a failure.
            for (i in namesAndValues.indices step 2) {
                val name = namesAndValues[i]
                val value = namesAndValues[i + 1]
                checkHeaderName(name)
                checkHeaderValue(value, name)
            }
            return Headers.headersOf(*namesAndValues)
        }

        /**
         * Names must be non-empty and made only of visible ASCII from '!' to '~'; a space or any
         * non-ASCII character fails.
         */
        @JvmStatic
        fun checkHeaderName(name: String) {
            require(name.isNotEmpty()) { "name is empty" }
            for (i in name.indices) {
                val c = name[i]
                // The error message gives the offending character's code and its position, for
                // example 0x20 at 3 for "Acc ept".
                require(c in '\u0021'..'\u007e') {
                    format(
                        "Unexpected char %#04x at %d in header name: %s",
                        c.code,
                        i,
                        name,
                    )
                }
            }
        }

        /**
         * Values may be empty and may contain tab, space and visible ASCII; any other character
         * fails.
         */
        @JvmStatic
        fun checkHeaderValue(
            value: String,
            name: String,
        ) {
            for (i in value.indices) {
                val c = value[i]
                // For names okhttp treats as sensitive, such as Authorization, the value is left
                // out of the error text.
                require(c == '\t' || c in '\u0020'..'\u007e') {
                    (format("Unexpected char %#04x at %d in %s value", c.code, i, name) +
                        if (isSensitiveHeader(name)) "" else ": $value")
                }
            }
        }

        /**
         * Clamps to the closed range; a reversed range fails before comparing. Because every
         * comparison with NaN is false, a NaN receiver is returned unchanged.
         */
        @JvmStatic
        fun Double.coerceIn(
            minimumValue: Double,
            maximumValue: Double,
        ): Double {
            require(minimumValue <= maximumValue) {
                "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue."
            }
            return when {
                this < minimumValue -> minimumValue
                this > maximumValue -> maximumValue
                else -> this
            }
        }

        /**
         * Same rules as the Double overload; coercing 5.5f into 0f..1f gives 1f.
         */
        @JvmStatic
        fun Float.coerceIn(
            minimumValue: Float,
            maximumValue: Float,
        ): Float {
            require(minimumValue <= maximumValue) {
                "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue."
            }
            return when {
                this < minimumValue -> minimumValue
                this > maximumValue -> maximumValue
                else -> this
            }
        }

        /**
         * Same rules as the Double overload; coercing -3 into 0..10 gives 0.
         */
        @JvmStatic
        fun Int.coerceIn(
            minimumValue: Int,
            maximumValue: Int,
        ): Int {
            require(minimumValue <= maximumValue) {
                "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue."
            }
            return when {
                this < minimumValue -> minimumValue
                this > maximumValue -> maximumValue
                else -> this
            }
        }

        /**
         * Same rules as the Double overload, applied to Long bounds.
         */
        @JvmStatic
        fun Long.coerceIn(
            minimumValue: Long,
            maximumValue: Long,
        ): Long {
            require(minimumValue <= maximumValue) {
                "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue."
            }
            return when {
                this < minimumValue -> minimumValue
                this > maximumValue -> maximumValue
                else -> this
            }
        }

        /**
         * Clamps to range.first..range.last, whatever the range's step.
         */
        @JvmStatic
        fun Long.coerceIn(range: LongRange): Long {
            // A range such as 5L..1L counts as empty and is rejected instead of being swapped.
            if (range.isEmpty()) throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
            return when {
                this < range.first -> range.first
                this > range.last -> range.last
                else -> this
            }
        }

        /**
         * Copies until end of stream with an 8 KiB buffer and returns the number of bytes written.
         * It neither flushes nor closes either stream, which stay the caller's to manage.
         */
        @JvmStatic
        fun copyStream(input: InputStream, output: OutputStream): Long {
            var totalBytesCopied = 0L
            val outputBuffer = ByteArray(8192)
            var bytesRead = input.read(outputBuffer)

            // read returns -1 at end of stream; a read of 0 bytes writes nothing and loops again.
            while (bytesRead >= 0) {
                output.write(outputBuffer, 0, bytesRead)
                totalBytesCopied += bytesRead.toLong()
                bytesRead = input.read(outputBuffer)
            }

            return totalBytesCopied
        }

        /**
         * Maps a numeric error code to a localized message. A null context yields an empty string.
         */
        @JvmStatic
        fun getBiometricErrorString(context: Context?, errorCode: Int): String {
            if (context == null) return ""
            return when (errorCode) {
                1 -> context.getString(2131886224)

                // These two codes share one message.
                7, 9 -> context.getString(2131886226)

                10 -> context.getString(2131886228)

                11 -> context.getString(2131886227)

                12 -> context.getString(2131886225)

                else -> {
                    // Unknown codes are logged and still get a generic message, so callers always
                    // receive text.
                    Log.e("BiometricUtils", "Unknown error code: $errorCode")
                    context.getString(2131886141)
                }
            }
        }

        /**
         * Returns a PermissionChecker result that combines the runtime permission with its app op,
         * if any. A permission that is granted can still come back as PERMISSION_DENIED_APP_OP.
         */
        @JvmStatic
        fun checkPermissionOp(context: Context, permission: String): Int {
            val pid = Process.myPid()
            val uid = Process.myUid()
            var packageName: String? = context.getPackageName()
            // A runtime denial wins at once; app ops are only consulted for permissions that are
            // granted.
            if (context.checkPermission(permission, pid, uid) == PackageManager.PERMISSION_DENIED) {
                return PermissionChecker.PERMISSION_DENIED
            }

            // permissionToOp gives null for permissions with no app op, and a runtime grant is
            // then final.
            val op = AppOpsManager.permissionToOp(permission)
            if (op == null) {
                // Our app is granted the permission and the permission doesn't have a
                // corresponding appop no extra work is needed to enforce it
                return PermissionChecker.PERMISSION_GRANTED
            }

            // If the context reports no package name, the first package registered for this uid is
            // used; a uid with none is denied.
            if (packageName == null) {
                val packageNames: Array<out String>? = context.getPackageManager().getPackagesForUid(uid)
                if (packageNames == null || packageNames.isEmpty()) return PermissionChecker.PERMISSION_DENIED

                packageName = packageNames[0]
            }

            val appOpsManager = context.getSystemService(AppOpsManager::class.java)

            var appOpMode: Int
            // Noting the op as a proxy is used when the resolved package differs from the
            // context's own. Otherwise, on Q and above, the op is only checked, not noted.
            if (Process.myUid() != uid || !Objects.equals(context.getPackageName(), packageName)) {
                appOpMode = appOpsManager!!.noteProxyOpNoThrow(op, packageName)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // A missing AppOpsManager counts as MODE_IGNORED, which ends in an app-op denial
                // rather than a crash.
                appOpMode = appOpsManager?.checkOpNoThrow(op, Binder.getCallingUid(), packageName)
                    ?: AppOpsManager.MODE_IGNORED
                // Both the calling uid's check and the app's own op-package check must allow the
                // op.
                if (appOpMode == AppOpsManager.MODE_ALLOWED) {
                    val opPackageName = context.opPackageName
                    appOpMode = appOpsManager?.checkOpNoThrow(op, uid, opPackageName)
                        ?: AppOpsManager.MODE_IGNORED
                }
            } else {
                appOpMode = appOpsManager!!.noteProxyOpNoThrow(op, packageName)
            }

            // Every mode other than MODE_ALLOWED, including ignored, errored and default, is
            // reported as an app-op denial.
            return if (appOpMode != AppOpsManager.MODE_ALLOWED) {
                PermissionChecker.PERMISSION_DENIED_APP_OP
            } else {
                PermissionChecker.PERMISSION_GRANTED
            }
        }

        /**
         * Shared guard for withStepInt and withStepLong; callers pass the comparison result so one
         * method serves both Int and Long steps.
         */
        @JvmStatic
        fun checkStepIsPositive(isPositive: Boolean, step: Number) {
            if (!isPositive) {
                throw IllegalArgumentException("Step must be positive, was: $step.")
            }
        }

        /**
         * Returns start through endExclusive − 1; start 2 and endExclusive 5 give 2..4.
         */
        @JvmStatic
        fun rangeDownTo(
            start: Int,
            endExclusive: Int,
        ): IntRange {
            // Int.MIN_VALUE − 1 would wrap to Int.MAX_VALUE, so that bound returns the empty range
            // instead.
            if (endExclusive <= Int.MIN_VALUE) {
                return IntRange.EMPTY
            }
            return start..(endExclusive - 1)
        }

        /**
         * Re-steps a progression while keeping its direction; the step given must be positive.
         */
        @JvmStatic
        fun withStepLong(
            step: Long,
            range: LongProgression,
        ): LongProgression {
            checkStepIsPositive(step > 0L, step)
            // The sign follows the original step, so 10 downTo 1 with step 3 yields 10, 7, 4, 1.
            // fromClosedRange moves the last element onto the new step grid.
            return LongProgression.fromClosedRange(range.first, range.last, if (range.step > 0L) step else -step)
        }

        /**
         * Int counterpart of withStepLong; 1..10 with step 4 yields 1, 5, 9.
         */
        @JvmStatic
        fun withStepInt(
            range: IntProgression,
            step: Int,
        ): IntProgression {
            checkStepIsPositive(step > 0, step)
            // fromClosedRange recomputes last, so the stepped progression may end before the
            // original's last element.
            return IntProgression.fromClosedRange(range.first, range.last, if (range.step > 0) step else -step)
        }

        /**
         * Pauses or resumes layout passes on a ViewGroup. Below API 29 it tries the same method
         * once, then stops trying for good if the runtime lacks it.
         */
        @JvmStatic
        fun suppressLayout(group: ViewGroup, suppress: Boolean) {
            // From API 29 the method is public, so it is called directly and no error handling is
            // needed.
            if (Build.VERSION.SDK_INT >= 29) {
                group.suppressLayout(suppress)
                return
            }
            if (tryHiddenSuppressLayout) {
                try {
                    group.suppressLayout(suppress)
                } catch (e: NoSuchMethodError) {
                    // The flag is shared in the companion, so one failure turns off every later
                    // attempt process-wide.
                    tryHiddenSuppressLayout = false
                }
            }
        }

        /**
         * Fades content in or out with an animated alpha and collapses it to zero size once it is
         * fully hidden.
         */
        @JvmStatic
        @Composable
        fun Modifier.animatedAlpha(visible: Boolean): Modifier {
            // Targets 1 when visible and 0 when not; animateFloatAsState animates from the current
            // value on each change.
            val alphaState = animateFloatAsState(if (visible) 1.0f else 0.0f, label = "AlphaAnimation")
            // The block reads alphaState inside the graphics layer, so alpha changes redraw the
            // layer without rebuilding the lambda; remember keys it to the state object.
            val layerBlock: GraphicsLayerScope.() -> Unit = remember(alphaState) {
                { alpha = alphaState.value }
            }
            val withLayer = graphicsLayer(layerBlock)
            // Reading the value here as well makes the composable recompose when the animation
            // reaches 0, which switches the size modifier on.
            val currentAlpha = alphaState.value
            // A fully transparent element is also collapsed
            return withLayer.then(if (currentAlpha == 0.0f) Modifier.size(0.dp) else Modifier)
        }

        /**
         * Shows a fully expanded modal sheet with no drag handle, no gestures, a transparent
         * container and no window insets, leaving all visuals to content.
         */
        @OptIn(ExperimentalMaterial3Api::class)
        @JvmStatic
        @Composable
        fun FullWidthBottomSheet(
            onDismissRequest: () -> Unit,
            maxWidth: Dp = LocalConfiguration.current.screenWidthDp.dp,
            content: @Composable () -> Unit,
        ) {
            // Always true, so every sheet state change is accepted; remember keeps the same lambda
            // across recompositions.
            val confirmValueChange: (SheetValue) -> Boolean = remember { { true } }
            val sheetState = rememberModalBottomSheetState(
                skipPartiallyExpanded = true,
                confirmValueChange = confirmValueChange,
            )
            // Keyed on Unit, so the sheet is shown once when it enters composition, not again on
            // recomposition.
            LaunchedEffect(Unit) {
                sheetState.show()
            }
            // maxWidth defaults to the screen width in dp, which lets the sheet span the whole
            // width instead of the Material default cap.
            ModalBottomSheet(
                onDismissRequest = onDismissRequest,
                sheetState = sheetState,
                sheetMaxWidth = maxWidth,
                sheetGesturesEnabled = false,
                containerColor = Color.Transparent,
                dragHandle = null,
                contentWindowInsets = { WindowInsets(0, 0, 0, 0) },
            ) {
                content()
            }
        }

        /** Packs two floats into one long, the first in the high 32 bits. */
        @JvmStatic
        fun packFloats(v1: Float, v2: Float): Long {
            // The low word is masked because toLong sign-extends negative bit patterns.
            // packFloats(1f, 2f) gives 0x3F80000040000000, and without the mask -1f in v2 would
            // fill the high word with ones.
            return (v1.toRawBits().toLong() shl 32) or (v2.toRawBits().toLong() and 0xffffffffL)
        }

        /**
         * Lays out a surface card at half the available width and height. The optional header
         * title and a divider come first, then the name line, then an image and description row.
         */
        @JvmStatic
        @Composable
        fun DetailCard(modifier: Modifier, header: SectionHeader?, item: DetailItem?) {
            Column(
                modifier = modifier.background(MaterialTheme.colorScheme.surface, MaterialTheme.shapes.small)
                    .fillMaxWidth(0.5f)
                    .fillMaxHeight(0.5f)
                    .padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // A null item shows only a full-width spacer, so the card still keeps its
                // background and size.
                item?.let { details ->
                    val name = details.name
                    val altName = details.altName
                    if (header != null) {
                        Text(
                            header.title,
                            style = MaterialTheme.typography.titleLarge.copy(color = MaterialTheme.colorScheme.onSurface),
                        )
                        HorizontalDivider()
                    }
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Bottom,
                    ) {
                        Text(
                            name,
                            style = MaterialTheme.typography.titleMedium.copy(color = MaterialTheme.colorScheme.onSurface),
                        )
                        // The alternative name is only shown when it differs from the main one
                        if (altName?.lowercase(Locale.ROOT) != name.lowercase(Locale.ROOT) && altName != null) {
                            Text(
                                " - $altName",
                                style = MaterialTheme.typography.titleSmall.copy(color = MaterialTheme.colorScheme.onSurface),
                            )
                        }
                    }
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        val imageUrl = details.imageUrl
                        // Both image and description are optional; when either is null the other
                        // keeps the row to itself.
                        if (imageUrl != null) {
                            AsyncImage(imageUrl, null, Modifier.height(150.dp).clip(RoundedCornerShape(6.dp)))
                        }
                        val description = details.description
                        if (description != null) {
                            Text(
                                description,
                                style = MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.onSurface),
                            )
                        }
                    }
                } ?: Spacer(modifier = Modifier.fillMaxWidth())
            }
        }

        /**
         * Shows the current item's poster when it has a usable URL; otherwise shows its title as
         * bold white single-line text.
         */
        @JvmStatic
        @Composable
        fun PlayableArtwork(modifier: Modifier, data: PlayableData) {
            val item = data.currentItem
            val title = item.title
            val imageUrl = item.primaryPoster
            Box(
                modifier = modifier.fillMaxWidth().semantics { },
                contentAlignment = Alignment.Center,
            ) {
                // A blank URL such as "  " counts as missing and falls back to the title.
                if (imageUrl != null && !imageUrl.isBlank()) {
                    AsyncImage(imageUrl, title, Modifier.fillMaxHeight(0.2f).fillMaxWidth(0.45f))
                } else {
                    Text(
                        title,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.headlineMedium.copy(
                            color = Color.White,
                            fontWeight = FontWeight.Bold,
                        ),
                    )
                }
            }
        }

        /**
         * Wraps a Coil image in a Compose Painter, choosing the painter by the image's concrete
         * type.
         */
        @JvmStatic
        fun Image.toPainter(context: Context, filterQuality: FilterQuality): Painter {
            // A bitmap is drawn in full: offset zero and its own pixel size, with the caller's
            // filter quality.
            if (this is BitmapImage) {
                return BitmapPainter(
                    bitmap.asImageBitmap(),
                    IntOffset.Zero,
                    IntSize(bitmap.width, bitmap.height),
                    filterQuality,
                )
            }
            if (this is DrawableImage) {
                // mutate gives this painter its own drawable state, so changes such as alpha or
                // bounds do not affect other users of the same drawable.
                return DrawablePainter(asDrawable(context.resources).mutate())
            }
            // Any other image type falls back to Coil's generic ImagePainter.
            return ImagePainter(this)
        }

        /** True when the nodes are laid out more horizontally than vertically. */
        @JvmStatic
        fun isHorizontallyStacked(items: ArrayList<SemanticsNode>): Boolean {
            // Zero or one node counts as horizontal by default.
            if (items.size < 2) return true
            // Each consecutive pair contributes the absolute x and y distance between the centers
            // of their bounds in root coordinates.
            val deltas = items.fastZipWithNext { previous, current ->
                Offset(
                    abs(previous.boundsInRoot.center.x - current.boundsInRoot.center.x),
                    abs(previous.boundsInRoot.center.y - current.boundsInRoot.center.y),
                )
            }
            val delta = when (deltas.size) {
                1 -> deltas.first()
                else -> deltas.fastReduce { result, element -> result + element }
            }
            // Nodes with centers at (0,0), (100,10) and (200,0) sum to (200,20) and count as
            // horizontal. Equal totals count as vertical.
            return delta.y < delta.x
        }

        /**
         * Fills the accessibility collection info for a node: explicit CollectionInfo is used as
         * is; otherwise a selectable group becomes a single row or column of its selectable
         * children.
         */
        @JvmStatic
        fun setCollectionInfo(node: SemanticsNode, info: AccessibilityNodeInfoCompat) {
            val nodeInfo = info.unwrap()
            val collectionInfo = node.config.getOrNull(SemanticsProperties.CollectionInfo)
            // Explicit collection info always wins, and the selectable-group inference is skipped.
            if (collectionInfo != null) {
                nodeInfo.setCollectionInfo(
                    AccessibilityNodeInfo.CollectionInfo.obtain(
                        collectionInfo.rowCount,
                        collectionInfo.columnCount,
                        false,
                        0,
                    ),
                )
                return
            }

            val selectableChildren = ArrayList<SemanticsNode>()
            // Only children that carry a Selected property are counted; other children of the
            // group are ignored.
            if (node.config.getOrNull(SemanticsProperties.SelectableGroup) != null) {
                val children = node.children
                for (i in children.indices) {
                    val child = children[i]
                    if (child.config.contains(SemanticsProperties.Selected)) {
                        selectableChildren.add(child)
                    }
                }
            }

            // A group with no selectable children gets no collection info at all.
            if (selectableChildren.isNotEmpty()) {
                val isHorizontal = isHorizontallyStacked(selectableChildren)

                nodeInfo.setCollectionInfo(
                    AccessibilityNodeInfo.CollectionInfo.obtain(
                        if (isHorizontal) 1 else selectableChildren.size,
                        if (isHorizontal) selectableChildren.size else 1,
                        false,
                        0,
                    ),
                )
            }
        }

        /**
         * Fills collection item info: explicit CollectionItemInfo is used as is; otherwise the
         * item's position is inferred among its parent's selectable siblings, matching
         * setCollectionInfo.
         */
        @JvmStatic
        fun setCollectionItemInfo(node: SemanticsNode, info: AccessibilityNodeInfoCompat) {
            val itemInfo = node.config.getOrNull(SemanticsProperties.CollectionItemInfo)
            if (itemInfo != null) {
                // A node without a Selected property is reported as not selected.
                val selected = node.config.getOrElse(SemanticsProperties.Selected) { false }
                info.unwrap().setCollectionItemInfo(
                    AccessibilityNodeInfo.CollectionItemInfo.obtain(
                        itemInfo.rowIndex, itemInfo.rowSpan, itemInfo.columnIndex, itemInfo.columnSpan, false, selected,
                    ),
                )
                return
            }
            // Every guard below returns without setting item info, leaving the node without
            // collection item info.
            val parent = node.parent ?: return
            if (parent.config.getOrNull(SemanticsProperties.SelectableGroup) == null) return
            val parentInfo = parent.config.getOrNull(SemanticsProperties.CollectionInfo)
            // A parent whose explicit collection info has a negative row or column count gets no
            // inferred item positions.
            if (parentInfo != null && (parentInfo.rowCount < 0 || parentInfo.columnCount < 0)) return
            // Only nodes that carry Selected themselves take part, like the children counted by
            // setCollectionInfo.
            if (!node.config.contains(SemanticsProperties.Selected)) return

            val selectableSiblings = ArrayList<SemanticsNode>()
            val siblings = parent.children
            var index = 0
            // The index counts selectable siblings that come before this node in the parent's
            // child list. The node itself is not counted, so positions 0, 1
            // and 2 give the node at 2 index 2.
            for (i in siblings.indices) {
                val sibling = siblings[i]
                if (sibling.config.contains(SemanticsProperties.Selected)) {
                    selectableSiblings.add(sibling)
                    if (i < siblings.indexOf(node)) {
                        index++
                    }
                }
            }
            // Orientation is computed over the same sibling set the parent used, so the index
            // lands on the parent's single row or column.
            if (selectableSiblings.isNotEmpty()) {
                val isHorizontal = isHorizontallyStacked(selectableSiblings)
                // Each item spans one cell: horizontal groups place it at row 0 and column index,
                // vertical groups at row index and column 0.
                val rowIndex = if (isHorizontal) 0 else index
                val columnIndex = if (isHorizontal) index else 0
                val selected = node.config.getOrElse(SemanticsProperties.Selected) { false }
                info.unwrap().setCollectionItemInfo(
                    AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, 1, columnIndex, 1, false, selected),
                )
            }
        }

        /**
         * Byte-wise prefix test. A null prefix or one longer than bytes gives false; an empty
         * prefix gives true.
         */
        @JvmStatic
        fun startsWith(bytes: ByteArray, prefix: ByteArray?): Boolean {
            if (prefix != null && bytes.size >= prefix.size) {
                for (i in prefix.indices) {
                    if (bytes[i] != prefix[i]) {
                        return false
                    }
                }
                return true
            }
            return false
        }

        /**
         * Adds modifier only when condition holds; otherwise returns the receiver unchanged.
         */
        @JvmStatic
        @Composable
        fun Modifier.conditional(
            condition: Boolean,
            modifier: @Composable Modifier.() -> Modifier,
        ): Modifier {
            if (condition) {
                // The lambda is applied to a fresh Modifier and then chained, so it cannot drop or
                // reorder the receiver's modifiers.
                return then(Modifier.modifier())
            }
            return this
        }

        /**
         * Widens an IntArray into a new LongArray and returns a LongArray as the same instance.
         * Any other value, including null, gives null.
         */
        @JvmStatic
        fun toLongArray(value: Serializable?): LongArray? {
            if (value is IntArray) {
                val longs = LongArray(value.size)
                for (i in value.indices) {
                    longs[i] = value[i].toLong()
                }
                return longs
            }
            if (value is LongArray) {
                return value
            }
            return null
        }

        // Field numbers 2, 4 and 6 are kept; the other known fields are read and discarded.
        @JvmStatic
        @Throws(IOException::class)
        fun readDetailRecord(reader: ProtoReader): DetailRecord {
            // Absent fields keep these defaults, so an empty message decodes to DetailRecord(0,
            // "", "").
            var value = 0L
            var label = ""
            var text = ""
            while (true) {
                val tag = reader.readTag()
                // A tag of 0 marks the end of the message.
                if (tag == 0) {
                    return DetailRecord(value, label, text)
                }
                // The tag holds the field number above three wire-type bits: tag 34 is field 4
                // with wire type 2, length-delimited. Wire type 0 is a varint.
                val field = tag ushr 3
                val wireType = tag and 7
                // A known field with the wrong wire type fails in checkWireType instead of being
                // misread.
                when (field) {
                    // These varint fields are consumed so the reader moves past them; their values
                    // are dropped.
                    1, 3, 5, 7 -> {
                        ProtoReader.checkWireType(field, 0, wireType)
                        reader.readVarint()
                    }
                    2 -> {
                        ProtoReader.checkWireType(field, 0, wireType)
                        value = reader.readVarint()
                    }
                    4 -> {
                        ProtoReader.checkWireType(field, 2, wireType)
                        label = reader.readString()
                    }
                    6 -> {
                        ProtoReader.checkWireType(field, 2, wireType)
                        text = reader.readString()
                    }
                    8 -> {
                        ProtoReader.checkWireType(field, 2, wireType)
                        reader.readString()
                    }
                    else -> reader.skipField(wireType)
                }
            }
        }

        // All fields are read and discarded.
        @JvmStatic
        @Throws(IOException::class)
        fun readEmptyRecord(reader: ProtoReader): EmptyRecord {
            // Known fields are still checked against their wire types before being dropped, so a
            // malformed record still fails.
            while (true) {
                val tag = reader.readTag()
                if (tag == 0) {
                    return EmptyRecord()
                }
                val field = tag ushr 3
                val wireType = tag and 7
                when (field) {
                    1, 2 -> {
                        ProtoReader.checkWireType(field, 2, wireType)
                        reader.readString()
                    }
                    3 -> {
                        ProtoReader.checkWireType(field, 0, wireType)
                        reader.readVarint()
                    }
                    4 -> {
                        ProtoReader.checkWireType(field, 2, wireType)
                        reader.readBytes()
                    }
                    6 -> {
                        ProtoReader.checkWireType(field, 2, wireType)
                        // The nested message is read to its end; inside it, field 1 must be
                        // length-delimited and every other field is skipped.
                        val nested = reader.readMessage()
                        while (true) {
                            val nestedTag = nested.readTag()
                            if (nestedTag == 0) {
                                break
                            }
                            val nestedField = nestedTag ushr 3
                            val nestedWireType = nestedTag and 7
                            if (nestedField != 1) {
                                nested.skipField(nestedWireType)
                            } else {
                                ProtoReader.checkWireType(nestedField, 2, nestedWireType)
                                nested.readBytes()
                            }
                        }
                    }
                    else -> reader.skipField(wireType)
                }
            }
        }

        /**
         * Reads one map entry, key in field 1 and value message in field 2, and stores the decoded
         * RecordEntry under that key in entries.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readEntry(reader: ProtoReader, entries: HashMap<Int, RecordEntry>) {
            // Stays null unless field 2 appears, so an entry without a value leaves the map
            // untouched.
            var entry: RecordEntry? = null
            // A missing key field leaves 0, so such a value is stored under key 0.
            var key = 0
            while (true) {
                val tag = reader.readTag()
                if (tag == 0) {
                    break
                }
                val field = tag ushr 3
                val wireType = tag and 7
                if (field == 1) {
                    ProtoReader.checkWireType(field, 0, wireType)
                    key = reader.readVarint().toInt()
                } else if (field == 2) {
                    ProtoReader.checkWireType(field, 2, wireType)
                    // Each field 2 builds a fresh RecordEntry; if the field repeats, only the last
                    // one is kept.
                    val nested = reader.readMessage()
                    val namedValues = ArrayList<NamedValue>()
                    val firstTexts = ArrayList<String>()
                    val secondTexts = ArrayList<String>()
                    val details = ArrayList<DetailRecord>()
                    val emptyRecords = ArrayList<EmptyRecord>()
                    var id = 0
                    var name = ""
                    while (true) {
                        val nestedTag = nested.readTag()
                        if (nestedTag == 0) {
                            break
                        }
                        val nestedField = nestedTag ushr 3
                        val nestedWireType = nestedTag and 7
                        when (nestedField) {
                            1 -> {
                                ProtoReader.checkWireType(nestedField, 0, nestedWireType)
                                id = nested.readVarint().toInt()
                            }
                            2 -> {
                                ProtoReader.checkWireType(nestedField, 2, nestedWireType)
                                name = nested.readString()
                            }
                            3 -> {
                                ProtoReader.checkWireType(nestedField, 2, nestedWireType)
                                // Each field 3 is a small message holding a name in field 1 and a
                                // varint in field 2, and both default to empty or zero.
                                val valueReader = nested.readMessage()
                                var valueName = ""
                                var value = 0L
                                while (true) {
                                    val valueTag = valueReader.readTag()
                                    if (valueTag == 0) {
                                        break
                                    }
                                    val valueField = valueTag ushr 3
                                    val valueWireType = valueTag and 7
                                    if (valueField == 1) {
                                        ProtoReader.checkWireType(valueField, 2, valueWireType)
                                        valueName = valueReader.readString()
                                    } else if (valueField == 2) {
                                        ProtoReader.checkWireType(valueField, 0, valueWireType)
                                        value = valueReader.readVarint()
                                    } else {
                                        valueReader.skipField(valueWireType)
                                    }
                                }
                                // Repeated fields accumulate in wire order into their lists.
                                namedValues.add(NamedValue(valueName, value))
                            }
                            4 -> {
                                ProtoReader.checkWireType(nestedField, 2, nestedWireType)
                                // Nested records are handed to the dedicated readers, which read
                                // until their own end-of-message tag.
                                details.add(readDetailRecord(nested.readMessage()))
                            }
                            5 -> {
                                ProtoReader.checkWireType(nestedField, 2, nestedWireType)
                                emptyRecords.add(readEmptyRecord(nested.readMessage()))
                            }
                            6, 8 -> {
                                ProtoReader.checkWireType(nestedField, 0, nestedWireType)
                                nested.readVarint()
                            }
                            7 -> {
                                ProtoReader.checkWireType(nestedField, 2, nestedWireType)
                                firstTexts.add(nested.readString())
                            }
                            9 -> {
                                ProtoReader.checkWireType(nestedField, 2, nestedWireType)
                                secondTexts.add(nested.readString())
                            }
                            else -> nested.skipField(nestedWireType)
                        }
                    }
                    // Lists are passed as built, so an entry with no repeated fields holds empty
                    // lists rather than nulls.
                    entry = RecordEntry(id, name, namedValues, firstTexts, secondTexts, details, emptyRecords)
                } else {
                    reader.skipField(wireType)
                }
            }
            // An existing value under the same key is replaced.
            if (entry != null) {
                entries[key] = entry
            }
        }

        /**
         * Builds the path filesDir/datastore/<name>.preferences_pb from the application context,
         * so it is the same whichever context is passed.
         */
        @JvmStatic
        fun fileName(context: Context, name: String) = File(
            context.applicationContext.filesDir,
            "datastore/$name.preferences_pb",
        )

        /**
         * Structural equality that looks into arrays, lists and maps recursively. Each collection
         * kind is compared only with the same kind.
         */
        @JvmStatic
        fun deepEquals(a: Any?, b: Any?): Boolean {
            // Handle the main array types (native Kotlin arrays)
            if (a is ByteArray && b is ByteArray) return a.contentEquals(b)
            if (a is IntArray && b is IntArray) return a.contentEquals(b)
            if (a is LongArray && b is LongArray) return a.contentEquals(b)
            if (a is DoubleArray && b is DoubleArray) return a.contentEquals(b)

            // Handle reference object arrays (e.g., Array<String>)
            if (a is Array<*> && b is Array<*>) {
                // Arrays of different lengths differ at once; otherwise elements are compared
                // pairwise through this same method.
                if (a.size != b.size) return false
                for (i in a.indices) {
                    // Recursively check array elements
                    if (!deepEquals(a[i], b[i])) return false
                }
                return true
            }

            // Handle List comparison with deep logic
            if (a is List<*> && b is List<*>) {
                if (a.size != b.size) return false
                for (i in a.indices) {
                    if (!deepEquals(a[i], b[i])) return false
                }
                return true
            }

            // Handle Map comparison with deep logic
            if (a is Map<*, *> && b is Map<*, *>) {
                // Maps match when sizes agree and every key of a is in b with a deeply equal
                // value; order does not matter.
                if (a.size != b.size) return false
                for ((key, value) in a) {
                    // Check if the map in b contains the key and if the values are deeply equal
                    if (!b.containsKey(key) || !deepEquals(value, b[key])) return false
                }
                return true
            }

            // Fallback: Use the standard equals() for primitives, Strings, or custom objects
            // which override equals().
            return a == b
        }

        /**
         * Requests focus for the modified element once, right after it first enters composition.
         */
        @JvmStatic
        @Composable
        fun Modifier.requestFocusOnStart(): Modifier {
            val focusRequester = remember { FocusRequester() }
            // Effects run after the composition is applied, so the requester is already attached
            // by the focusRequester modifier below.
            LaunchedEffect(true) {
                focusRequester.requestFocus()
            }
            // Callers must keep this modifier on a focusable element, or the request has nothing
            // to move focus to.
            return focusRequester(focusRequester)
        }
    }
}
