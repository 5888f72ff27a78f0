/*
 * Gathers unrelated helpers in the companion of an abstract base class whose subclasses supply
 * four reflection lookups. The helpers cover a least-squares polynomial fit, a tone search that
 * builds a tonal palette, and time-unit and number conversions. Others handle TLS handshake
 * capture, biometric crypto objects, opening files, detecting TVs and sampling pointer velocity.
 * The rest are Compose pieces for an async image, a chapter picker and a focusable animated
 * button. Few helpers call one another: dotProduct serves the fit, getTypedValue serves
 * resolveBooleanAttribute, and findIndexForTime drives SelectionList's scrolling and focus.
 */
package util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.biometrics.BiometricPrompt
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Log
import android.util.TypedValue
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import coil3.compose.LocalPlatformContext
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import coil3.request.ImageRequest
import com.google.android.material.color.utilities.Hct
import common.SharedBase
import androidx.biometric.BiometricPrompt.CryptoObject
import coil3.decode.ImageSource
import gesture.VelocityState
import imaging.AsyncImageState
import coil3.compose.AsyncImagePainter.State
import imaging.ImageContentElement
import imaging.ImageMeasurePolicy
import imaging.rememberContentSizeResolver
import imaging.rememberPreviewHandler
import imaging.validateRequest
import okio.Buffer
import okio.Path
import okio.FileSystem
import java.io.File
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.security.cert.Certificate
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.min
import kotlin.math.round
import kotlin.math.sqrt
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit
import network.ResponseBody
import okhttp3.CipherSuite
import okhttp3.Handshake
import okhttp3.TlsVersion
import okhttp3.internal.immutableListOf
import com.google.android.material.color.utilities.TonalPalette
import com.google.android.material.color.utilities.TonalPalette.KeyColor
import playback.PlayerSession
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.changedToDownIgnoreConsumed
import androidx.compose.ui.input.pointer.changedToUpIgnoreConsumed
import coil3.decode.ImageSource.Metadata
import support.TrackWatchScope
import support.obtainTrackWatcher
import app.util.AppUtils.Companion.FullWidthBottomSheet
import app.cyneren.ChannelDetailSheet
import app.player.ui2.PlayerScreenContent
import ui.animatedScale
import androidx.compose.ui.geometry.Size
import unnamed.GuideChannel
import unnamed.Chapter
import unnamed.GuideProgram
import unnamed.TranslationsChannel

/**
 * Subclasses implement the abstract reflection hooks at the bottom; every companion helper is
 * static and needs no instance.
 */
abstract class SharedUtils : SharedBase {
    companion object {
        /**
         * These four mutable fields are exposed to Java as plain static fields with no accessors,
         * and nothing in this class guards concurrent access to them.
         */
        @JvmField
        var sharedInstance: Any? = null
        @JvmField
        var enabled = false
        @JvmField
        var watcher: TranslationsChannel? = null
        @JvmField
        var cachedIcon: ImageVector? = null

        /**
         * Fits y ≈ c0 + c1·x + c2·x² by QR: orthonormal rows Q come from Gram-Schmidt, R holds
         * their dot products with the power rows, and R·c = Q·y is solved from the top coefficient
         * down. Example: x = [0, 1] and y = [1, 3] give q0 = [1, 1]/√2 and q1 = [-1, 1]/√2, R =
         * [[√2, 1/√2], [0, 1/√2]] and Q·y = [2√2, √2], so c1 = 2, then c0 = 1.
         */
        @JvmStatic
        fun solveLeastSquares(xData: FloatArray, yData: FloatArray, numPoints: Int, outputCoeffs: FloatArray) {
            // xData and yData must hold at least numPoints values, and outputCoeffs at least
            // degree + 1.
            require(numPoints != 0) { "At least one point must be provided" }

            // The fit is at most quadratic, and lower when there are too few points: one point
            // gives a constant and two give a line. Slots of outputCoeffs above the degree are
            // left unwritten.
            val degree = min(2, numPoints - 1)

            // 系数个数，比拟合多项式的次数多一。
            val numCoeffs = degree + 1

            // 幂矩阵：powers[j][i] 为 xData[i] 的 j 次幂。
            val powers = Array(numCoeffs) { FloatArray(numPoints) }
            // Row 0 is all ones, so coefficient 0 is the constant term; each later row multiplies
            // the row before it by x.
            for (i in 0..<numPoints) {
                powers[0][i] = 1.0f
                for (j in 1..degree) {
                    val power = powers[j]
                    val prevPower = powers[j - 1]
                    power[i] = prevPower[i] * xData[i]
                }
            }

            val orthoBases = Array(numCoeffs) { FloatArray(numPoints) }
            val innerProducts = Array(numCoeffs) { FloatArray(numCoeffs) }

            // Gram-Schmidt 正交化：由幂矩阵的各行得到正交规范基。
            for (k in 0..degree) {
                val orthoBase = orthoBases[k]
                System.arraycopy(powers[k], 0, orthoBase, 0, numPoints)
                for (l in 0..<k) {
                    val prevOrthoBase = orthoBases[l]
                    val orthoCoeff = dotProduct(orthoBase, prevOrthoBase)

                    // `prevOrthoBase` 已归一化，直接减去其投影即可。
                    for (m in 0..<numPoints) {
                        orthoBase[m] -= prevOrthoBase[m] * orthoCoeff
                    }
                }

                // 归一化，范数过小时取 1e-6 以免除以零。
                var norm = sqrt(dotProduct(orthoBase, orthoBase).toDouble()).toFloat()
                norm = if (norm < 1e-6f) 1e-6f else norm

                val normInv = 1f / norm
                for (m in 0..<numPoints) {
                    orthoBase[m] *= normInv
                }
            }

            // 上三角矩阵 R：正交规范基与幂矩阵各行的点积。
            for (j in 0..degree) {
                val product = innerProducts[j]
                val orthoBase = orthoBases[j]
                for (k in 0..degree) {
                    product[k] = if (k < j) {
                        // 主对角线以下为零。
                        0f
                    } else {
                        val powerBase = powers[k]
                        dotProduct(orthoBase, powerBase)
                    }
                }
            }

            // R is upper triangular, so the highest coefficient is solved first and each lower one
            // subtracts the terms already found. When x values coincide, a diagonal entry of R can
            // be close to zero, and the 1e-6 norm floor does not stop the quotient from growing
            // large.
            for (k in degree downTo 0) {
                var a = dotProduct(orthoBases[k], yData)
                val product = innerProducts[k]
                for (l in degree downTo k + 1) {
                    // 减去已求出系数的部分。
                    a -= product[l] * outputCoeffs[l]
                }
                // 回代求解系数
                outputCoeffs[k] = a / product[k]
            }
        }

        /**
         * Loops over left's length, so right must be at least as long; extra entries in right are
         * ignored.
         */
        @JvmStatic
        fun dotProduct(left: FloatArray, right: FloatArray): Float {
            var result = 0.0f
            for (i in left.indices) {
                result += left[i] * right[i]
            }
            return result
        }

        /**
         * Copies the whole body into a new in-memory okio Buffer. `use` closes the body once the
         * copy ends, even if writing throws.
         */
        @JvmStatic
        suspend fun readBuffer(body: ResponseBody): Buffer = body.use {
            val buffer = Buffer()
            it.content.writeTo(buffer)
            buffer
        }

        /**
         * Searches integer tones 0 to 100 for one whose value reaches the target within 0.01, then
         * builds a palette from a, b and the chosen Hct.
         */
        @JvmStatic
        fun solveBisection(a: Double, b: Double): TonalPalette {
            val result = KeyColor(a, b)

            // Invariant: lo < hi inside the loop, so mid ≤ 99 and valueAt(mid + 1) never asks for
            // a tone above 100.
            var lo = 0
            var hi = 100
            var value: Hct
            while (true) {
                if (lo >= hi) {
                    value = Hct.of(result.origin, result.target, lo)
                    break
                }

                // Among tones that all meet the target, the search settles on the one nearest 50.
                // If every tone qualifies, mid goes 50, 75, 62, 56, 53, 51, 50 and the loop exits
                // with tone 50.
                val mid = (lo + hi) / 2
                val midValue = result.valueAt(mid)

                val isAscending = midValue < result.valueAt(mid + 1)
                if (result.valueAt(mid) >= result.target - 0.01) {
                    // 已足够接近目标值：向 50 靠拢地收缩区间。
                    if (abs(lo - 50) >= abs(hi - 50)) {
                        if (lo == mid) {
                            value = Hct.of(result.origin, result.target, lo)
                            break
                        }
                        lo = mid
                    } else {
                        hi = mid
                    }
                } else if (isAscending) {
                    // Below target with values still rising at mid, the answer lies to the right;
                    // below target and falling, it lies at mid or to its left.
                    lo = mid + 1
                } else {
                    hi = mid
                }
            }

            return TonalPalette(a, b, value)
        }

        /**
         * Reads only the music stream and returns its volume over its maximum.
         */
        @JvmStatic
        fun getVolumeFraction(audioManager: AudioManager): Double {
            val volumeFraction =
                audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toDouble() / audioManager.getStreamMaxVolume(
                    AudioManager.STREAM_MUSIC)
            // Rounds to four decimals, so 7 of 15 steps gives 0.4667.
            return round(volumeFraction * 10000) / 10000
        }

        /**
         * Expects chapters sorted by ascending time and returns the chapter whose start is at or
         * before targetTime and before the next chapter's start.
         */
        @JvmStatic
        fun findIndexForTime(confirmedChapters: List<Chapter>, targetTime: Long): Int {
            // An empty list and a time before the first chapter both give 0, so callers must check
            // the list before indexing it.
            if (confirmedChapters.isEmpty()) return 0
            for ((index, chapter) in confirmedChapters.withIndex()) {
                // The last chapter's upper bound is Long.MAX_VALUE, so it matches every later
                // time. Example: starts [0, 60000, 120000] with time 90000 gives 1, and time
                // 500000 gives 2.
                val nextChapterTime = confirmedChapters.getOrNull(index + 1)?.time ?: Long.MAX_VALUE
                if (targetTime < chapter.time || targetTime >= nextChapterTime) {
                    continue
                }
                return index
            }

            // Reached only when no range matched, such as targetTime equal to Long.MAX_VALUE,
            // which fails the exclusive upper bound, or an unsorted list.
            if (targetTime >= confirmedChapters.last().time) {
                return confirmedChapters.lastIndex
            }

            return 0
        }


        /**
         * Resolves the theme attribute with references followed and returns null when the theme
         * does not define it.
         */
        @JvmStatic
        fun getTypedValue(context: Context, attr: Int): TypedValue? {
            val typedValue = TypedValue()
            return typedValue.takeIf { context.theme.resolveAttribute(attr, it, true) }
        }

        /**
         * Falls back to the default both when the attribute is missing and when it resolves to a
         * type other than boolean.
         */
        @JvmStatic
        fun resolveBooleanAttribute(context: Context, attr: Int, default: Boolean): Boolean {
            val value = getTypedValue(context, attr)
            return if (value?.type == TypedValue.TYPE_INT_BOOLEAN) value.data != 0 else default
        }

        /**
         * Compares the signed byte value, so it returns true for -64 through 127 and false for
         * -128 through -65.
         */
        @JvmStatic
        fun isUtf8LeadByte(b: Byte): Boolean {
            return b.toInt() > -65
        }

        /**
         * TimeUnit.convert truncates toward zero and clamps to Long.MIN_VALUE or Long.MAX_VALUE on
         * overflow, so 1500 ms to seconds gives 1.
         */
        @JvmStatic
        fun convertValue(duration: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
            return targetUnit.toTimeUnit().convert(duration, sourceUnit.toTimeUnit())
        }

        /**
         * Snapshots a finished TLS session as an OkHttp Handshake, holding the protocol, cipher
         * suite and both certificate chains.
         */
        @JvmStatic
        fun extractHandshake(session: SSLSession): Handshake {
            // A missing cipher suite raises IllegalStateException from checkNotNull, while the
            // NULL placeholder suites raise IOException.
            val cipherSuiteString = checkNotNull(session.cipherSuite) { "cipherSuite == null" }
            if ("TLS_NULL_WITH_NULL_NULL" == cipherSuiteString || "SSL_NULL_WITH_NULL_NULL" == cipherSuiteString) {
                throw IOException("cipherSuite == $cipherSuiteString")
            }
            val cipherSuite = CipherSuite.forJavaName(cipherSuiteString)
            val tlsVersionString = checkNotNull(session.protocol) { "tlsVersion == null" }
            if ("NONE" == tlsVersionString) {
                throw IOException("tlsVersion == NONE")
            }
            val tlsVersion = TlsVersion.forJavaName(tlsVersionString)
            // Peer certificates are read once here, and an unverified peer becomes an empty list.
            // The handshake keeps this same snapshot.
            val peerCertificates: List<Certificate> = try {
                session.peerCertificates?.let { immutableListOf(*it) } ?: emptyList()
            } catch (e: SSLPeerUnverifiedException) {
                emptyList()
            }
            // Local certificates are null when this side sent none, and they become an empty list.
            val localCertificates = session.localCertificates
            return Handshake.get(tlsVersion, cipherSuite, peerCertificates,
                if (localCertificates != null) immutableListOf(*localCertificates) else emptyList())
        }

        /**
         * Wraps a file on the given okio file system as a Coil image source; key and metadata
         * default to null.
         */
        @JvmStatic
        fun newRequest(
            path: Path,
            fileSystem: FileSystem,
            key: String? = null,
            metadata: Metadata? = null
        ) : ImageSource {
            return ImageSource(path, fileSystem, key, null, metadata)
        }


        /**
         * Returns a new 1×1 Size on each call.
         */
        @JvmStatic
        fun getFieldMode(): Size {
            return Size(1f, 1f)
        }

        /**
         * Returns the element only when its own key equals the requested one, so a single element
         * answers lookups for its key alone.
         */
        @JvmStatic
        fun getElementOrNull(
            receiver: CoroutineContext.Element,
            key: CoroutineContext.Key<*>
        ): CoroutineContext.Element? {
            return if (receiver.key == key) receiver else null
        }

        /**
         * Removes the receiver when the key matches, leaving an empty context; any other key
         * returns the receiver unchanged.
         */
        @JvmStatic
        fun getElement(
            receiver: CoroutineContext.Element,
            key: CoroutineContext.Key<*>
        ): CoroutineContext {
            return if (receiver.key == key) EmptyCoroutineContext else receiver
        }

        /**
         * Folds each element of context onto the receiver with +, so an element of context
         * replaces a receiver element that has the same key. Example: a receiver Job A plus a
         * context holding Job B and a dispatcher yields B and the dispatcher.
         */
        @JvmStatic
        fun plusContext(receiver: CoroutineContext.Element, context: CoroutineContext): CoroutineContext {
            // Adding nothing returns the receiver itself and skips the fold.
            if (context == EmptyCoroutineContext) return receiver
            return context.fold(receiver as CoroutineContext) { acc, element ->
                acc + element
            }
        }

        /**
         * Converts the androidx wrapper to the platform one, taking the first non-null in this
         * order: cipher, signature, mac, then identity credential.
         */
        @JvmStatic
        fun toCryptoObject(cryptoObject: CryptoObject?): BiometricPrompt.CryptoObject? {
            if (cryptoObject == null) {
                return null
            }
            val cipher = cryptoObject.cipher
            if (cipher != null) {
                return BiometricPrompt.CryptoObject(cipher)
            }
            val signature = cryptoObject.signature
            if (signature != null) {
                return BiometricPrompt.CryptoObject(signature)
            }
            val mac = cryptoObject.mac
            if (mac != null) {
                return BiometricPrompt.CryptoObject(mac)
            }
            // Identity credentials are read only on API 30 and above; below that, a wrapper
            // holding only a credential yields null.
            if (Build.VERSION.SDK_INT >= 30) {
                val identityCredential = cryptoObject.identityCredential
                if (identityCredential != null) {
                    return BiometricPrompt.CryptoObject(identityCredential)
                }
            }
            return null
        }

        /**
         * Feeds one pointer change into the x and y sample buffers, with positions shifted by
         * offset.
         */
        @JvmStatic
        fun updateVelocityTracker(
            state: VelocityState,
            event: PointerInputChange,
            offset: Offset,
        ) {
            val tracker = state.tracker
            val yTracker = tracker.yTracker
            val xTracker = tracker.xTracker
            // A fresh press empties both sample rings and resets their write index, so the new
            // gesture does not inherit samples from the previous one.
            val isDown = event.changedToDownIgnoreConsumed()
            val uptime = event.uptimeMillis
            if (isDown) {
                xTracker.samples.fill(null)
                xTracker.index = 0
                yTracker.samples.fill(null)
                yTracker.index = 0
                tracker.lastMoveEventTimeStamp = 0L
            }
            // Historical points are added before the current one to keep samples in time order.
            // The up event itself adds no sample.
            if (!event.changedToUpIgnoreConsumed()) {
                val fullHistory = event.historical ?: emptyList()
                fullHistory.forEach {
                    tracker.addPosition(it.uptimeMillis, it.position - offset)
                }
                // Samples older than the current time can still be present from earlier events of
                // the same gesture.
                tracker.addPosition(uptime, event.position - offset)
            }
            // 抬起前停顿超过 40ms 时丢弃已记录的采样。
            if (event.changedToUpIgnoreConsumed() && uptime - tracker.lastMoveEventTimeStamp > 40L) {
                xTracker.samples.fill(null)
                xTracker.index = 0
                yTracker.samples.fill(null)
                yTracker.index = 0
                tracker.lastMoveEventTimeStamp = 0L
            }
            // Set after the up check, so that check compares against the previous event's time.
            // Example: last move at 1000 ms and up at 1050 ms gives a 50 ms gap, which clears the
            // samples.
            tracker.lastMoveEventTimeStamp = uptime
        }

        /**
         * Writes 1 and then the object, or 0 alone for null. The reader must read the int first
         * and unparcel only when it is 1, and the writer always passes flags 0.
         */
        @JvmStatic
        fun writeNullableParcelable(parcel: Parcel, parcelable: Parcelable?) {
            if (parcelable != null) {
                parcel.writeInt(1)
                parcelable.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
        }

        /**
         * Lays out a childless node whose ImageContentElement modifier loads and draws the image,
         * with measuring left to ImageMeasurePolicy.
         */
        @Composable
        @JvmStatic
        fun AsyncImageContent(
            info: AsyncImageState,
            title: String,
            modifier: Modifier,
            onResult: (State) -> Unit,
            alignment: Alignment,
            contentScale: ContentScale,
        ) {
            val model = info.model
            // A request that already sets its own size resolver is used as given. Any other
            // request gets a resolver tied to contentScale, and remember keeps the rebuilt request
            // across recompositions until the model or resolver changes.
            val request = if (model is ImageRequest) {
                if (model.defined.sizeResolver != null) {
                    model
                } else {
                    val sizeResolver = rememberContentSizeResolver(contentScale)
                    remember(model, sizeResolver) {
                        model.newBuilder().size(sizeResolver).build()
                    }
                }
            } else {
                // Models that are not ImageRequests, such as URLs or files, are wrapped in a
                // request built from the composition's platform context.
                val context = LocalPlatformContext.current
                val sizeResolver = rememberContentSizeResolver(contentScale)
                remember(context, model, sizeResolver) {
                    ImageRequest.Builder(context).data(model).size(sizeResolver).build()
                }
            }
            // The request is validated before the node is created, so an invalid request fails
            // here rather than during loading.
            validateRequest(request)
            Layout(
                modifier = modifier.then(
                    ImageContentElement(
                        request,
                        info.imageLoader,
                        info.modelEqualityDelegate,
                        onResult,
                        alignment,
                        contentScale,
                        rememberPreviewHandler(),
                        title,
                    )
                ),
                measurePolicy = ImageMeasurePolicy,
            )
        }


        /**
         * Reports a TV when the device declares either the leanback feature or, on Android O and
         * above, the leanback-only feature.
         */
        @JvmStatic
        fun isTelevision(context: Context): Boolean {
            val packageManager = context.packageManager
            val hasLeanback = packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
            val hasLeanbackOnly = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                packageManager.hasSystemFeature("android.software.leanback_only")
            } else {
                false
            }
            return hasLeanback || hasLeanbackOnly
        }

        /**
         * Opens the target in whatever app handles ACTION_VIEW for the given MIME type and returns
         * whether the launch succeeded.
         */
        @JvmStatic
        fun openFile(activity: Activity, filePathOrUriString: String, mimeType: String?) : Boolean {
            val uri = Uri.parse(filePathOrUriString)
            val intent = Intent(Intent.ACTION_VIEW)
            try {
                // Content and file URIs pass through unchanged. A bare path such as
                // "/storage/x.pdf" parses with a null scheme and is treated as a file.
                val contentUri = if (uri.scheme == "content" || uri.scheme == "file") {
                    uri
                } else {
                    // The FileProvider authority is derived from the app's package name, so the
                    // manifest must declare a provider under that exact authority covering the
                    // file's directory.
                    val authority = activity.packageName + ".com.bbflight.background_downloader.fileprovider"
                    val file = File(filePathOrUriString)
                    FileProvider.getUriForFile(activity, authority, file)
                }
                intent.setDataAndType(contentUri, mimeType)
                // The receiving app gets read and write access to the URI, and NEW_TASK lets it
                // start in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
                        or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                activity.startActivity(intent)
                return true
            } catch (e: Exception) {
                // Every failure is caught here, including a missing provider, a file outside the
                // provider's paths and no app to handle the intent, and each is logged and
                // returned as false.
                Log.i("BackgroundDownloader", "Failed to open file $filePathOrUriString: $e")
                return false
            }
        }

        /**
         * Exact class equality with no subtype or boxing match, so a method returning int does not
         * match Integer::class.java.
         */
        @JvmStatic
        fun returnsType(method: Method, expected: Class<*>): Boolean {
            return method.returnType == expected
        }

        /**
         * Math.round maps NaN to 0 and clamps huge values to Int bounds; 2.1f gives 3 and -2.5f
         * gives -2.
         */
        @JvmStatic
        fun ceilToInt(value: Float): Int {
            return Math.round(ceil(value))
        }

        /**
         * Converts fractional amounts without integer truncation. Example: 1.5 s to ms multiplies
         * by 1000 and gives 1500.0, while 1500.0 ms to s sees a direct factor of 0 and divides by
         * 1000 to give 1.5.
         */
        @JvmStatic
        fun convertAmount(value: Double, sourceUnit: DurationUnit, targetUnit: DurationUnit): Double {
            val direct = targetUnit.toTimeUnit().convert(1, sourceUnit.toTimeUnit())
            return if (direct > 0) value * direct
            else value / sourceUnit.toTimeUnit().convert(1, targetUnit.toTimeUnit())
        }

        /**
         * Same truncating, clamping TimeUnit conversion as convertValue.
         */
        @JvmStatic
        fun convertTime(t: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
            return targetUnit.toTimeUnit().convert(t, sourceUnit.toTimeUnit())
        }

        /**
         * Reads the 64 bits as an unsigned number. The top 53 bits convert exactly and are scaled
         * by 2048, then the low 11 bits are added, so -1 gives about 1.8e19 instead of -1.0.
         */
        @JvmStatic
        fun longToUnitDouble(bits: Long): Double {
            val high = (bits ushr 11).toDouble() * 2048
            val low = bits and 0x7FF
            return high + low
        }

        /**
         * Emits nothing unless confirming is true and both program and channel are present. This
         * function never changes confirming, so the sheet stays up while the caller keeps it true.
         */
        @Composable
        @JvmStatic
        fun ConfirmDialog(
            confirming: Boolean,
            program: GuideProgram?,
            current: GuideChannel?,
            onConfirm: () -> Unit,
            onDismiss: () -> Unit
        ) {
            if(confirming && program != null && current != null) {
                val currentWatcher = obtainTrackWatcher()
                TrackWatchScope(currentWatcher::watch,
                    ChannelDetailSheet(onDismiss, onConfirm, program, current))
            }
        }

        /**
         * Each call generates an AES key under the same keystore alias and returns a cipher
         * initialised to encrypt with it, wrapped for androidx biometrics.
         */
        @JvmStatic
        fun createFakeCryptoObject(): CryptoObject? {
            val androidxKeystoreAlias = "androidxBiometric"
            try {
                // load(null) must run before the Android keystore can be queried.
                val keyStore = KeyStore.getInstance("AndroidKeyStore")
                keyStore.load(null)
                val keyGenParameterSpecBldr = KeyGenParameterSpec.Builder(
                        androidxKeystoreAlias,
                        KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                keyGenParameterSpecBldr.setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                keyGenParameterSpecBldr.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES,
                    "AndroidKeyStore")
                keyGenerator.init(keyGenParameterSpecBldr.build())
                keyGenerator.generateKey()
                // Reads back the key just generated under the alias; the cipher uses CBC with
                // PKCS7 to match the key's permitted modes and paddings.
                val key = keyStore.getKey(androidxKeystoreAlias, null) as SecretKey?
                val cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                        + KeyProperties.BLOCK_MODE_CBC + "/"
                        + KeyProperties.ENCRYPTION_PADDING_PKCS7)
                cipher.init(Cipher.ENCRYPT_MODE, key)
                return CryptoObject(cipher)
            } catch (e: GeneralSecurityException) {
                Log.w("CryptoObjectUtils", "Failed to create fake crypto object.",e)
                return null
            } catch (e: IOException) {
                Log.w("CryptoObjectUtils", "Failed to create fake crypto object.",e)
                return null
            }
        }

        /**
         * Runs a reflective action and logs failureMessage when it returns false.
         */
        @JvmStatic
        fun guardReflectiveCall(
            failureMessage: String,
            action: () -> Boolean
        ): Boolean {
            // Only missing classes, methods and fields are turned into false. Other exceptions,
            // such as access or invocation errors, propagate to the caller.
            return try {
                val result = action()
                if (!result) {
                    Log.e("ReflectionGuard", failureMessage)
                }
                result
            } catch (e: ClassNotFoundException) {
                Log.e("ReflectionGuard", "ClassNotFound: $failureMessage")
                false
            } catch (e: NoSuchMethodException) {
                Log.e("ReflectionGuard", "NoSuchMethod: $failureMessage")
                false
            } catch (e: NoSuchFieldException) {
                Log.e("ReflectionGuard", "NoSuchField: $failureMessage")
                false
            }
        }

        /**
         * Shows the current media's chapters in a bottom sheet, scrolls to and focuses the chapter
         * now playing, and reports the chosen chapter through onSelected.
         */
        @Composable
        @JvmStatic
        fun SelectionList(
            onSelected: (Chapter) -> Unit,
            onDismiss: () -> Unit
        ) {
            val state = PlayerSession.current.data.collectAsState()
            val data = state.value
            // A missing or null chapter list counts as empty, so the sheet never opens.
            val list = (data?.chapters as List<Chapter>?) ?: emptyList()
            val time = PlayerSession.position.collectAsState(0L)
            // One FocusRequester is kept per chapter for the life of the list. Equal chapters
            // share a single entry, because associateWith keys the map by equality.
            val orderMap = remember(list) {
                list.associateWith {
                    FocusRequester()
                }
            }
            // The return comes after the remember calls, so those calls keep the same order
            // whether or not the list is empty.
            if (list.isEmpty()) return
            val targetIndex = rememberLazyListState()
            // Recomputed on every position update and every new list, but the effect below is keyed
            // by the chapter, so scrolling and focus happen only when the chapter changes.
            val currentIndex = remember(list, time.value) { findIndexForTime(list, time.value) }
            val currentChapter = list.getOrNull(currentIndex)

            // 当前章节变化时滚动到该章节并让其获得焦点。
            LaunchedEffect(currentChapter) {
                if (currentChapter != null) {
                    // indexOf returns the first equal chapter, so duplicates scroll to the
                    // earliest copy.
                    targetIndex.scrollToItem(list.indexOf(currentChapter))
                    orderMap[currentChapter]?.requestFocus()
                }
            }
            // The sheet content gets the list, the scroll state, the live position, the focus map
            // and the selection callback.
            FullWidthBottomSheet(onDismiss) {
                PlayerScreenContent(list, targetIndex, time, orderMap, onSelected).invoke(currentComposer, 0)
            }
        }


        /**
         * Draws a focusable, clickable box around icon whose scale, background and content color
         * animate with focus and press. The color parameters work as follows: colors is the idle
         * background, topStartCorner the focused background, shadowFocusedSize the idle content
         * color and bottomEndCorner the focused one.
         */
        @Composable
        @JvmStatic
        fun AnimatedButton(
            modifier: Modifier = Modifier,
            onClick: () -> Unit,
            enabled: Boolean = true,
            shadowFocusedYOffset: Boolean = false,
            shadowFocusedXOffset: Boolean = true,
            colors: Color = Color.White.copy(alpha = 0.1f),
            shadowFocusedSize: Color = Color.White,
            topStartCorner: Color = shadowFocusedSize,
            bottomEndCorner: Color = Color.Black,
            bottomStartCorner: Shape = CircleShape,
            shadowUnfocusedSize: Float = 12f,
            icon: @Composable () -> Unit
        ) {
            // The interaction source is shared with clickable, so touch presses reach
            // collectIsPressedAsState.
            val pressFocused = remember { MutableInteractionSource() }
            val bgFocused = remember { mutableStateOf(false) }
            val focusedF = remember { mutableStateOf(false) }
            // Pressed state is copied in on every recomposition; the key handler below can also
            // set it from D-pad keys.
            focusedF.value = pressFocused.collectIsPressedAsState().value
            // The button shrinks to 0.9 while pressed. When focused it grows to 1.05 only if
            // shadowFocusedYOffset is true, and otherwise stays at 1.0, with a spring of damping
            // 0.5 and stiffness 400.
            val scale = animateFloatAsState(
                if (focusedF.value) 0.9f else if (bgFocused.value && shadowFocusedYOffset) 1.05f else 1.0f,
                spring(0.5f, 400.0f),
                label = "buttonScaleAnimation",
            )
            val contentColor = animateColorAsState(
                if (bgFocused.value) bottomEndCorner else shadowFocusedSize,
                label = "buttonContentColor",
            )
            val background = animateColorAsState(
                if (bgFocused.value) topStartCorner else colors,
                label = "buttonBackground",
            )
            // The background sits after the scale modifier, so it scales with the content; a null
            // indication means no ripple; disabled buttons fade to 15% opacity.
            Box(
                modifier = modifier
                    .onKeyEvent { event ->
                        // 确认键按下时显示按压效果。
                        if (enabled && bgFocused.value &&
                            (event.key == Key.DirectionCenter || event.key == Key.Enter)) {
                            focusedF.value = event.type == KeyEventType.KeyDown
                        }
                        // Returning false leaves the key event unconsumed, so clickable still
                        // receives it.
                        false
                    }
                    .animatedScale(shadowFocusedXOffset) { scale.value }
                    .background(background.value, bottomStartCorner)
                    .onFocusChanged { bgFocused.value = it.isFocused }
                    .clickable(pressFocused, null, enabled, onClick = onClick)
                    .alpha(if (enabled) 1.0f else 0.15f),
                contentAlignment = Alignment.Center,
                content = {
                    CompositionLocalProvider(LocalContentColor provides contentColor.value) {
                        // shadowUnfocusedSize is used as padding in dp around the icon.
                        Box(Modifier.padding(shadowUnfocusedSize.dp)) {
                            icon()
                        }
                    }
                })
        }
    }

    /**
     * Instance-level reflection hooks that each subclass supplies for a given class; none of the
     * companion helpers call them.
     */
    abstract fun getMethodForField(type: Class<*>, field: Field): Method

    abstract fun findConstructor(type: Class<*>): Constructor<*>

    abstract fun isSupported(type: Class<*>): Boolean

    abstract fun getFieldNames(type: Class<*>): Array<String>
}
