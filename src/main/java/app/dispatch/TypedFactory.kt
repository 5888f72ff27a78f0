package app.dispatch

import B2.J_2
import B2.K_2
import B2.i_2

import R.H0_2

import W4.r0_2

import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.content.ComponentName
import android.content.res.Configuration
import android.view.autofill.AutofillId
import android.view.autofill.AutofillManager
import android.view.contentcapture.ContentCaptureSession

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException

import java.nio.file.LinkOption
import java.nio.file.StandardCopyOption
import java.nio.file.attribute.BasicFileAttributes
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.TreeMap
import java.util.TreeSet
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap

/**
 * One class implementing several single-method interfaces, selected by [parser]: conversion of
 * work-info rows, parsing of AES key serializations, a resolver that always fails, construction
 * of default collections, and small platform helpers.
 */
@Suppress("UNCHECKED_CAST")
class TypedFactory(@JvmField val parser: Int) : e1.i_2<Any?>, H0_2, E5.o_2<Any>, r.a_2<Any?, Any?>,
    R4.b_2 {
    /**
     * Always false, whatever parser holds.
     */
    override fun a(): Boolean {
        return false
    }

    /**
     * Null input yields null, not an empty list. Otherwise there is one builder per row, in row
     * order. A malformed id string makes UUID.fromString throw IllegalArgumentException, which
     * aborts the whole conversion.
     */
    override fun apply(input: Any?): Any? {
        if (input == null) return null
        val rows = input as List<K2.o_2>
        val builders = ArrayList<K_2>(C6.m_2.Y(rows, 10))
        for (raw in rows) {
            val q = raw.q
            // Only the first element of q is used. An empty q falls back to i_2.b.
            val format = if (!q.isEmpty()) q[0] as i_2 else i_2.b
            val id = UUID.fromString(raw.a)
            val state = raw.b
            val tags = raw.p
            // Copied into a new set, so duplicate entries collapse and later changes to raw.p do
            // not reach the builder.
            val addedUris = HashSet<String>(tags)
            val overrideId = raw.c
            val overrideTags = raw.h
            val retryAttempts = raw.m
            val chargingConstraintsEnabled = raw.g
            val body = raw.d
            val logicalTime = raw.e
            // A logical time of 0 means absent. For example, e = 0 gives wallTime = null, while e
            // = 5 gives J_2(5, f).
            val wallTime: J_2?
            if (logicalTime != 0L) {
                wallTime = J_2(logicalTime, raw.f)
            } else {
                wallTime = null
            }
            val tag = raw.b
            val witness: Long
            // The witness is computed only for state 1. Every other state gets Long.MAX_VALUE.
            if (tag == 1) {
                // Read but not used.
                val specTag = K2.p_2.y
                // The tag == 1 test is always true here, so backedOff depends only on overrideTags
                // > 0.
                val backedOff = tag == 1 && overrideTags > 0
                witness = C2.w_2.j(
                    backedOff, overrideTags, raw.i, raw.j, raw.k, raw.l,
                    logicalTime != 0L, body, raw.f, logicalTime, raw.n
                )
            } else {
                witness = Long.MAX_VALUE
            }
            val programIdZero = raw.o
            builders.add(
                K_2(
                    id, state, addedUris, overrideId, format,
                    overrideTags, retryAttempts, chargingConstraintsEnabled, body,
                    wallTime, witness, programIdZero
                )
            )
        }
        return builders
    }

    @Throws(GeneralSecurityException::class)
    override fun d(serialization: R4.q_2): K4.b_2 {
        // Parser 27 reads AES-EAX keys, 28 reads AES-GCM keys, and any other value reads
        // AES-GCM-SIV keys. A wrong type URL fails require with IllegalArgumentException, which is
        // not a GeneralSecurityException.
        when (parser) {
            27 -> {
                require((serialization.a as String) == "type.googleapis.com/google.crypto.tink.AesEaxKey")
                {
                    "Wrong type URL in call to AesEaxParameters.parseParameters"
                }
                try {
                    val key = W4.r_2.D(
                        serialization.c as com.google.crypto.tink.shaded.protobuf.h_2,
                        com.google.crypto.tink.shaded.protobuf.o_2.a()
                    )
                    // Only key version 0 is accepted; any other version is rejected before sizes
                    // are checked.
                    if (key.B() != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    var variant = L4.j_2.e
                    val keySize = key.z().size()
                    // EAX accepts 16-, 24- or 32-byte keys with a 12- or 16-byte IV. For example,
                    // a 32-byte key with a 12-byte IV gives L4.k_2(32, 12, 16, variant).
                    if (keySize == 16 || keySize == 24 || keySize == 32) {
                        val ivSize = key.A().y()
                        if (ivSize == 12 || ivSize == 16) {
                            val outputPrefixType = serialization.e as r0_2
                            // Ordinal 1 selects c; ordinals 2 and 4 both select d; 3 keeps the
                            // default e. Any other ordinal, 0 included, throws.
                            when (outputPrefixType.ordinal) {
                                1 -> variant = L4.j_2.c
                                2 -> variant = L4.j_2.d
                                3 -> {}
                                4 -> variant = L4.j_2.d
                                else -> throw GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType.b())
                            }
                            val parameters =
                                L4.k_2(keySize, ivSize, 16, variant)
                            // p and q are cleared before being set, so nothing from the builder's
                            // construction carries into the result.
                            val builder = K2.m_2(5, false)
                            builder.p = null
                            builder.q = null
                            builder.o = parameters
                            builder.p = U3.d_2(
                                Y4.a_2.a(key.z().h()),
                                3
                            )
                            // May be null; it is passed through unchanged.
                            builder.q = serialization.f as Int?
                            return builder.a()
                        } else {
                            throw GeneralSecurityException(
                                String.format(
                                    "Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes",
                                    ivSize
                                )
                            )
                        }
                    } else {
                        throw InvalidAlgorithmParameterException(
                            String.format(
                                "Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
                                keySize
                            )
                        )
                    }
                } catch (e: InvalidProtocolBufferException) {
                    // Protobuf parse failures become GeneralSecurityException; the original
                    // exception is not attached as the cause.
                    throw GeneralSecurityException("Parsing AesEaxcKey failed")
                }
            }

            28 -> {
                require((serialization.a as String) == "type.googleapis.com/google.crypto.tink.AesGcmKey") {
                    "Wrong type URL in call to AesGcmParameters.parseParameters"
                }
                try {
                    val key =
                        W4.x_2.B(
                            serialization.c as com.google.crypto.tink.shaded.protobuf.h_2,
                            com.google.crypto.tink.shaded.protobuf.o_2.a()
                        )
                    if (key.z() != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    var variant = L4.j_2.h
                    val keySize = key.y().size()
                    // GCM also accepts 24-byte keys. The second parameter is always 12, whatever
                    // the stored key holds.
                    if (keySize == 16 || keySize == 24 || keySize == 32) {
                        val outputPrefixType = serialization.e as r0_2
                        when (outputPrefixType.ordinal) {
                            1 -> variant = L4.j_2.f
                            2 -> variant = L4.j_2.g
                            3 -> {}
                            4 -> variant = L4.j_2.g
                            else -> throw GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType.b())
                        }
                        val parameters =
                            L4.n_2(keySize, 12, 16, variant)
                        val builderGcm = K2.u_2(5)
                        builderGcm.c = null
                        builderGcm.d = null
                        builderGcm.b = parameters
                        builderGcm.c = U3.d_2(
                            Y4.a_2.a(key.y().h()),
                            3
                        )
                        builderGcm.d = serialization.f as Int?
                        return builderGcm.h()
                    } else {
                        throw InvalidAlgorithmParameterException(
                            String.format(
                                "Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
                                keySize
                            )
                        )
                    }
                } catch (e: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing AesGcmKey failed")
                }
            }

            else -> {
                require((serialization.a as String) == "type.googleapis.com/google.crypto.tink.AesGcmSivKey") {
                    "Wrong type URL in call to AesGcmSivParameters.parseParameters"
                }
                try {
                    val key = W4.B_2.B(
                        serialization.c as com.google.crypto.tink.shaded.protobuf.h_2,
                        com.google.crypto.tink.shaded.protobuf.o_2.a()
                    )
                    if (key.z() != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    var variant = L4.j_2.k
                    val keySize = key.y().size()
                    // GCM-SIV accepts only 16- or 32-byte keys; a 24-byte key is rejected here.
                    if (keySize == 16 || keySize == 32) {
                        val outputPrefixType = serialization.e as r0_2
                        when (outputPrefixType.ordinal) {
                            1 -> variant = L4.j_2.i
                            2 -> variant = L4.j_2.j
                            3 -> {}
                            4 -> variant = L4.j_2.j
                            else -> throw GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType.b())
                        }
                        val parameters = L4.q_2(keySize, variant)
                        val builder = android.support.v4.media.session.u_2(5, false)
                        builder.p = null
                        builder.q = null
                        builder.o_3 = parameters
                        builder.p = U3.d_2(
                            Y4.a_2.a(key.y().h()),
                            3
                        )
                        builder.q = serialization.f as Int?
                        return builder.b()
                    } else {
                        throw InvalidAlgorithmParameterException(
                            String.format(
                                "Invalid key size %d; only 16-byte and 32-byte AES keys are supported",
                                keySize
                            )
                        )
                    }
                } catch (e: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing AesGcmSivKey failed")
                }
            }
        }
    }

    /**
     * Always fails the completer with IllegalStateException and never completes it with a value.
     * The returned string is a fixed label.
     */
    override fun f(completer: e1.h_2<Any?>): Any {
        val error = IllegalStateException(
            "Expedited WorkRequests require a ListenableWorker to " +
                "provide an implementation for" +
                "`getForegroundInfoAsync()`"
        )
        completer.b(error)
        return "default failing getForegroundInfoAsync"
    }

    /**
     * Parsers 5 to 12 pick a specific container. Any other value, including 27 and 28, yields a
     * LinkedHashMap. A new, empty instance is returned on every call.
     */
    override fun g(): Any {
        when (parser) {
            5 -> return E5.n_2<Any, Any>(true)
            6 -> return TreeSet<Any>()
            7 -> return LinkedHashSet<Any>()
            8 -> return ArrayDeque<Any>()
            9 -> return ArrayList<Any>()
            10 -> return ConcurrentSkipListMap<Any, Any>()
            11 -> return ConcurrentHashMap<Any, Any>()
            12 -> return TreeMap<Any, Any>()
            else -> return LinkedHashMap<Any, Any>()
        }
    }

    companion object {
        @JvmStatic
        fun replaceExisting(): StandardCopyOption? {
            return StandardCopyOption.REPLACE_EXISTING
        }

        @JvmStatic
        fun asAutofillManager(obj: Any?): AutofillManager? {
            // A null argument yields null; an object of another type throws ClassCastException.
            return obj as AutofillManager?
        }

        @JvmStatic
        fun autofillManagerClass(): Class<*> {
            return AutofillManager::class.java
        }

        @JvmStatic
        fun getFontWeightAdjustment(configuration: Configuration?): Int {
            // A null configuration throws NullPointerException rather than returning a default.
            return configuration!!.fontWeightAdjustment
        }

        @JvmStatic
        fun asApplicationExitInfo(obj: Any?): ApplicationExitInfo? {
            return obj as ApplicationExitInfo?
        }

        @JvmStatic
        fun noFollowLinks(): LinkOption? {
            return LinkOption.NOFOLLOW_LINKS
        }

        @JvmStatic
        fun basicFileAttributesClass(): Class<*> {
            return BasicFileAttributes::class.java
        }

        @JvmStatic
        fun getTopActivity(info: ActivityManager.RecentTaskInfo?): ComponentName? {
            // A null info throws NullPointerException; a null topActivity is returned as null.
            return info!!.topActivity
        }

        @JvmStatic
        fun asContentCaptureSession(obj: Any?): ContentCaptureSession? {
            return obj as ContentCaptureSession?
        }

        @JvmStatic
        fun asAutofillId(obj: Any?): AutofillId? {
            return obj as AutofillId?
        }
    }
}
