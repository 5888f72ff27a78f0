/*
 * Provides rememberSaveable with an explicit Composer. The value lives in a SaveableHolder keyed
 * by the compound key hash in base 36. On first composition it is taken from the
 * LocalSaveableStateRegistry when an entry exists, otherwise from initializer. A second remembered
 * slot holds a SaveableUpdater, which is recorded as a side effect on each pass. After composition
 * it copies the current saver, registry, key, value and inputs into the holder.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package saveable

import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.autoSaver

/**
 * Default saver for the overload without one; autoSaver hands values to the registry unchanged.
 */
@JvmField
val stateCache: Saver<Any, Any> = autoSaver()

fun cannotSaveMessage(value: Any?): String {
    return "$value cannot be saved using the current SaveableStateRegistry. The" +
        " default implementation only supports types which can be stored inside " +
        "the Bundle. Please consider implementing a custom Saver for this class " +
        "and pass it to rememberSaveable()."
}

fun rememberSaveable(
    vararg inputs: Any?,
    initializer: () -> Any?,
    composer: Composer,
): Any? {
    // 3456 has no bits in 0x70, so the invalid check below also compares the saver.
    return rememberSaveableInternal(
        *inputs,
        saver = stateCache,
        initializer = initializer,
        composer = composer,
        changed = 3456,
    )
}

fun rememberSaveableInternal(
    vararg inputs: Any?,
    saver: Saver<Any, Any>,
    initializer: () -> Any?,
    composer: Composer,
    changed: Int,
): Any? {
    val compositeKeyHash = composer.compoundKeyHash
    // Example: a hash of 35 gives "z" and -1 gives "-1".
    val key = compositeKeyHash.toString(36)
    val registry = composer.consume(LocalSaveableStateRegistry) as SaveableStateRegistry?
    var remembered = composer.rememberedValue()
    val empty = Composer.Empty
    // Empty means first composition at this slot, the only time a restored value is looked for.
    if (remembered === empty) {
        // A missing registry, a missing entry or a null result from the saver all fall through to
        // initializer.
        val restored = registry?.consumeRestored(key)?.let { saver.restore(it) }
        val value = restored ?: initializer.invoke()
        remembered = SaveableHolder(saver, registry, key, value, inputs)
        composer.updateRememberedValue(remembered)
    }
    val holder = remembered as SaveableHolder
    val valueToRemember =
        (if (inputs.contentEquals(holder.inputs)) holder.value else null) ?: initializer.invoke()
    // Re-create the updater when any of the values it carries changed.
    val invalid =
        composer.changed(holder) or
            ((((changed and 0x70) xor 0x30) > 32 && composer.changed(saver)) || (changed and 0x30) == 32) or
            composer.changed(registry) or
            composer.changed(key) or
            composer.changed(valueToRemember) or
            composer.changed(inputs)
    // This reads the next slot, so the holder and updater reads must stay in this order.
    var updater = composer.rememberedValue()
    if (invalid || updater === empty) {
        updater = SaveableUpdater(holder, saver, registry, key, valueToRemember, inputs)
        composer.updateRememberedValue(updater)
    }
    composer.recordSideEffect(updater as () -> Unit)
    return valueToRemember
}

fun rememberSaveable(
    vararg inputs: Any?,
    saver: Saver<Any, Any>,
    initializer: () -> Any?,
    composer: Composer,
    changed: Int,
): Any? {
    return rememberSaveableInternal(
        *inputs,
        saver = saver,
        initializer = initializer,
        composer = composer,
        changed = ((changed shl 3) and 0x1c00) or 0x180,
    )
}
