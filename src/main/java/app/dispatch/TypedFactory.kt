/*
 * The integer parser fixed at construction chooses which behaviour each interface method shows.
 * parseKey builds AES-EAX for 27, AES-GCM for 28 and AES-GCM-SIV for any other value. construct
 * returns a collection chosen by values 5 to 12 and a LinkedHashMap otherwise. apply,
 * attachCompleter and the H0_2 member ignore parser entirely. The apply path reads each row's
 * fields, derives periodicity and the next schedule time, and builds one WorkInfo from them. The
 * companion's helpers are independent of any instance and perform only casts, constant lookups or
 * one property read.
 */
package app.dispatch

import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.WorkInfo.PeriodicityInfo
import androidx.work.impl.model.WorkSpec

import R.H0_2

import androidx.arch.core.util.Function
import androidx.concurrent.futures.CallbackToFutureAdapter

import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.content.ComponentName
import android.content.res.Configuration
import android.view.autofill.AutofillId
import android.view.autofill.AutofillManager
import android.view.contentcapture.ContentCaptureSession

import com.google.crypto.tink.InsecureSecretKeyAccess
import com.google.crypto.tink.Key
import com.google.crypto.tink.SecretKeyAccess
import com.google.crypto.tink.aead.AesEaxKey
import com.google.crypto.tink.aead.AesEaxParameters
import com.google.crypto.tink.aead.AesGcmKey
import com.google.crypto.tink.aead.AesGcmParameters
import com.google.crypto.tink.aead.AesGcmSivKey
import com.google.crypto.tink.aead.AesGcmSivParameters
import com.google.crypto.tink.internal.KeyParser
import com.google.crypto.tink.internal.ProtoKeySerialization
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.crypto.tink.util.SecretBytes

import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor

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
class TypedFactory(@JvmField val parser: Int) : CallbackToFutureAdapter.Resolver<Any?>, H0_2, ObjectConstructor<Any>, Function<Any?, Any?>,
    KeyParser.KeyParsingFunction<ProtoKeySerialization> {
    /**
     * This member returns false whatever the parser value.
     */
    override fun a(): Boolean {
        return false
    }

    /**
     * Null input yields null, not an empty list. Otherwise there is one WorkInfo per row, in row
     * order. A malformed id string makes UUID.fromString throw IllegalArgumentException, which
     * aborts the whole conversion.
     */
    override fun apply(input: Any?): Any? {
        if (input == null) return null
        val rows = input as List<WorkSpec.WorkInfoPojo>
        // The result of C6.m_2.Y(rows, 10) is used only as the initial capacity, so the list still
        // grows if there are more rows than that.
        val workInfos = ArrayList<WorkInfo>(C6.m_2.Y(rows, 10))
        for (raw in rows) {
            val progressList = raw.progress
            // Only the first element of progress is used. An empty list falls back to Data.EMPTY.
            val progress = if (!progressList.isEmpty()) progressList[0] as Data else Data.EMPTY
            val id = UUID.fromString(raw.id)
            val state = raw.state
            val tags = raw.tags
            // Copied into a new set, so duplicate entries collapse and later changes to raw.tags do
            // not reach the builder.
            val tagSet = HashSet<String>(tags)
            val output = raw.output
            val runAttemptCount = raw.runAttemptCount
            val generation = raw.generation
            val constraints = raw.constraints
            val initialDelay = raw.initialDelay
            val intervalDuration = raw.intervalDuration
            // An interval duration of 0 means absent. For example, interval = 0 gives periodicity = null, while interval
            // = 5 gives PeriodicityInfo(5, flex).
            val periodicity: PeriodicityInfo?
            if (intervalDuration != 0L) {
                periodicity = PeriodicityInfo(intervalDuration, raw.flexDuration)
            } else {
                periodicity = null
            }
            val stateValue = raw.state
            val nextScheduleTime: Long
            // The nextScheduleTime is computed only for state 1. Every other state gets Long.MAX_VALUE.
            if (stateValue == 1) {
                // Read but not used.
                val workSpecCompanion = K2.p_2.y
                // The stateValue == 1 test is always true here, so isBackedOff depends only on runAttemptCount
                // > 0.
                val isBackedOff = stateValue == 1 && runAttemptCount > 0
                // The periodic flag passed here is recomputed from intervalDuration, so it always
                // agrees with the periodicity chosen above. The remaining scheduling inputs are
                // taken straight from the row.
                nextScheduleTime = C2.w_2.j(
                    isBackedOff, runAttemptCount, raw.backoffPolicy, raw.backoffDelayDuration, raw.lastEnqueueTime, raw.periodCount,
                    intervalDuration != 0L, initialDelay, raw.flexDuration, intervalDuration, raw.nextScheduleTimeOverride
                )
            } else {
                nextScheduleTime = Long.MAX_VALUE
            }
            val stopReason = raw.stopReason
            // state - 1 indexes WorkInfo.State.entries. Row state 1 therefore maps to the first
            // entry, ENQUEUED, which is the only state given a computed schedule time. A row state
            // of 0, or one above the entry count, throws IndexOutOfBoundsException.
            workInfos.add(
                WorkInfo(
                    id, WorkInfo.State.entries[state - 1], tagSet, output, progress,
                    runAttemptCount, generation, constraints, initialDelay,
                    periodicity, nextScheduleTime, stopReason
                )
            )
        }
        return workInfos
    }

    @Throws(GeneralSecurityException::class)
    override fun parseKey(serialization: ProtoKeySerialization, access: SecretKeyAccess?): Key {
        when (parser) {
            27 -> {
                // require throws IllegalArgumentException rather than GeneralSecurityException. It
                // runs before the try block, so the catch below never rewraps it.
                require(serialization.typeUrl == "type.googleapis.com/google.crypto.tink.AesEaxKey")
                {
                    "Wrong type URL in call to AesEaxParameters.parseParameters"
                }
                try {
                    val key = com.google.crypto.tink.proto.AesEaxKey.parseFrom(
                        serialization.value,
                        com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite.getEmptyRegistry()
                    )
                    // Only version 0 is accepted. A version-1 key, for example, throws before any
                    // size is checked.
                    if (key.version != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    var variant = AesEaxParameters.Variant.NO_PREFIX
                    val keySize = key.keyValue.size()
                    // EAX accepts 16-, 24- or 32-byte keys with a 12- or 16-byte IV. For example,
                    // a 32-byte key with a 12-byte IV gives parameters of 32, 12 and 16 bytes.
                    if (keySize == 16 || keySize == 24 || keySize == 32) {
                        val ivSize = key.params.ivSize
                        if (ivSize == 12 || ivSize == 16) {
                            val outputPrefixType = serialization.outputPrefixType
                            // Ordinal 1 selects TINK; ordinals 2 and 4 both select CRUNCHY; 3 keeps the
                            // default NO_PREFIX. Any other ordinal, 0 included, throws.
                            when (outputPrefixType.ordinal) {
                                1 -> variant = AesEaxParameters.Variant.TINK
                                2 -> variant = AesEaxParameters.Variant.CRUNCHY
                                3 -> {}
                                4 -> variant = AesEaxParameters.Variant.CRUNCHY
                                else -> throw GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType.number)
                            }
                            // The tag size is always 16 bytes. Only the key size and the IV size
                            // come from the serialized proto.
                            val parameters =
                                AesEaxParameters.builder().setKeySizeBytes(keySize).setIvSizeBytes(ivSize).setTagSizeBytes(16)
                                    .setVariant(variant).build()
                            val builder = AesEaxKey.builder()
                            builder.setParameters(parameters)
                            builder.setKeyBytes(
                                SecretBytes.copyFrom(key.keyValue.toByteArray(), InsecureSecretKeyAccess.get())
                            )
                            // The id requirement is copied unchanged from the serialization and is
                            // never derived from the variant here.
                            builder.setIdRequirement(serialization.idRequirementOrNull)
                            return builder.build()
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
                    // This clause catches only protobuf parse failures. The
                    // GeneralSecurityException and InvalidAlgorithmParameterException thrown
                    // inside the try propagate as they were thrown.
                    throw GeneralSecurityException("Parsing AesEaxcKey failed")
                }
            }

            // The steps match the EAX branch, except that the IV size is never read from the
            // proto. The parameters always use a 12-byte IV and a 16-byte tag.
            28 -> {
                require(serialization.typeUrl == "type.googleapis.com/google.crypto.tink.AesGcmKey") {
                    "Wrong type URL in call to AesGcmParameters.parseParameters"
                }
                try {
                    val key =
                        com.google.crypto.tink.proto.AesGcmKey.parseFrom(
                            serialization.value,
                            com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite.getEmptyRegistry()
                        )
                    if (key.version != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    var variant = AesGcmParameters.Variant.NO_PREFIX
                    val keySize = key.keyValue.size()
                    if (keySize == 16 || keySize == 24 || keySize == 32) {
                        val outputPrefixType = serialization.outputPrefixType
                        when (outputPrefixType.ordinal) {
                            1 -> variant = AesGcmParameters.Variant.TINK
                            2 -> variant = AesGcmParameters.Variant.CRUNCHY
                            3 -> {}
                            4 -> variant = AesGcmParameters.Variant.CRUNCHY
                            else -> throw GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType.number)
                        }
                        val parameters =
                            AesGcmParameters.builder().setKeySizeBytes(keySize).setIvSizeBytes(12).setTagSizeBytes(16)
                                .setVariant(variant).build()
                        val builderGcm = AesGcmKey.builder()
                        builderGcm.setParameters(parameters)
                        builderGcm.setKeyBytes(
                            SecretBytes.copyFrom(key.keyValue.toByteArray(), InsecureSecretKeyAccess.get())
                        )
                        builderGcm.setIdRequirement(serialization.idRequirementOrNull)
                        return builderGcm.build()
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
                // Every parser value other than 27 or 28 lands here. A 24-byte key, which the EAX
                // and GCM branches accept, is rejected here with
                // InvalidAlgorithmParameterException. No IV or tag size is set on the parameters
                // builder.
                require(serialization.typeUrl == "type.googleapis.com/google.crypto.tink.AesGcmSivKey") {
                    "Wrong type URL in call to AesGcmSivParameters.parseParameters"
                }
                try {
                    val key = com.google.crypto.tink.proto.AesGcmSivKey.parseFrom(
                        serialization.value,
                        com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite.getEmptyRegistry()
                    )
                    if (key.version != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    var variant = AesGcmSivParameters.Variant.NO_PREFIX
                    val keySize = key.keyValue.size()
                    if (keySize == 16 || keySize == 32) {
                        val outputPrefixType = serialization.outputPrefixType
                        when (outputPrefixType.ordinal) {
                            1 -> variant = AesGcmSivParameters.Variant.TINK
                            2 -> variant = AesGcmSivParameters.Variant.CRUNCHY
                            3 -> {}
                            4 -> variant = AesGcmSivParameters.Variant.CRUNCHY
                            else -> throw GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType.number)
                        }
                        val parameters = AesGcmSivParameters.builder().setKeySizeBytes(keySize).setVariant(variant).build()
                        val builder = AesGcmSivKey.builder()
                        builder.setParameters(parameters)
                        builder.setKeyBytes(
                            SecretBytes.copyFrom(key.keyValue.toByteArray(), InsecureSecretKeyAccess.get())
                        )
                        builder.setIdRequirement(serialization.idRequirementOrNull)
                        return builder.build()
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
     * The completer is failed before the future is handed out, so anyone waiting on it sees the
     * IllegalStateException at once. The returned string serves only as the resolver's debug
     * label.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        val error = IllegalStateException(
            "Expedited WorkRequests require a ListenableWorker to " +
                "provide an implementation for" +
                "`getForegroundInfoAsync()`"
        )
        completer.setException(error)
        return "default failing getForegroundInfoAsync"
    }

    /**
     * Each call returns a new, empty collection. TreeSet, ConcurrentSkipListMap and TreeMap use
     * natural ordering, so elements or keys added later must be mutually Comparable.
     * ConcurrentHashMap and ConcurrentSkipListMap reject null keys and values.
     */
    override fun construct(): Any {
        when (parser) {
            5 -> return LinkedTreeMap<Any, Any>(true)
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

    /**
     * These helpers need no instance. Each one is a single cast, a constant or class lookup, or a
     * single property read, and none of them holds any state.
     */
    companion object {
        @JvmStatic
        fun replaceExisting(): StandardCopyOption? {
            // REPLACE_EXISTING lets a copy or move overwrite an existing target instead of
            // failing.
            return StandardCopyOption.REPLACE_EXISTING
        }

        @JvmStatic
        fun asAutofillManager(obj: Any?): AutofillManager? {
            // This is a nullable cast: null passes through, while any other object that is not an
            // AutofillManager throws ClassCastException.
            return obj as AutofillManager?
        }

        @JvmStatic
        fun autofillManagerClass(): Class<*> {
            return AutofillManager::class.java
        }

        @JvmStatic
        fun getFontWeightAdjustment(configuration: Configuration?): Int {
            // The !! throws NullPointerException for a null configuration rather than returning a
            // default weight.
            return configuration!!.fontWeightAdjustment
        }

        @JvmStatic
        fun asApplicationExitInfo(obj: Any?): ApplicationExitInfo? {
            return obj as ApplicationExitInfo?
        }

        @JvmStatic
        fun noFollowLinks(): LinkOption? {
            // NOFOLLOW_LINKS makes file operations act on a symbolic link itself rather than on
            // its target.
            return LinkOption.NOFOLLOW_LINKS
        }

        @JvmStatic
        fun basicFileAttributesClass(): Class<*> {
            return BasicFileAttributes::class.java
        }

        @JvmStatic
        fun getTopActivity(info: ActivityManager.RecentTaskInfo?): ComponentName? {
            // The !! throws NullPointerException for null info. A null topActivity is returned as
            // null.
            return info!!.topActivity
        }

        @JvmStatic
        fun asContentCaptureSession(obj: Any?): ContentCaptureSession? {
            // Null passes through unchanged, while a non-null object of another type throws
            // ClassCastException.
            return obj as ContentCaptureSession?
        }

        @JvmStatic
        fun asAutofillId(obj: Any?): AutofillId? {
            return obj as AutofillId?
        }
    }
}
