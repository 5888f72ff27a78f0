package saveable

import K2.c_2
import O0.v_2
import Q6.a_2
import R.a0_2
import R.n_2
import R.s_2
import R.t_2

@JvmField
val stateCache: c_2 = c_2(v_2(21, 0.toByte()), a0_2(10))

fun cannotSaveMessage(value: Any?): String {
    return "$value cannot be saved using the current SaveableStateRegistry. The" +
        " default implementation only supports types which can be stored inside " +
        "the Bundle. Please consider implementing a custom Saver for this class " +
        "and pass it to rememberSaveable()."
}

fun rememberSaveable(
    vararg inputs: Any?,
    initializer: a_2,
    composer: s_2,
): Any? {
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
    saver: Saver<Any, out Any>,
    initializer: a_2,
    composer: s_2,
    changed: Int,
): Any? {
    val compositeKeyHash = composer.T
    // Base 36 keeps the key short. For example, a hash of 1295 becomes "zz".
    val key = compositeKeyHash.toString(36)
    val registry = composer.j(LocalSaveableStateRegistry) as SaveableStateRegistry?
    var remembered = composer.L()
    val empty = n_2.a
    if (remembered === empty) {
        // A restored value is used only on the first composition and takes precedence over the
        // initializer.
        val restored = registry?.consumeRestored(key)?.let { saver.restore(it) }
        val value = restored ?: initializer.invoke()
        remembered = SaveableHolder(saver, registry, key, value, inputs)
        composer.g0(remembered)
    }
    val holder = remembered as SaveableHolder
    // The initializer runs again when the inputs differ from the stored ones or the stored value
    // is null.
    val valueToRemember =
        (if (inputs.contentEquals(holder.inputs)) holder.value else null) ?: initializer.invoke()
    // Re-create the updater when any of the values it carries changed.
    val invalid =
        composer.h(holder) or
            ((((changed and 0x70) xor 0x30) > 32 && composer.h(saver)) || (changed and 0x30) == 32) or
            composer.h(registry) or
            composer.f(key) or
            composer.h(valueToRemember) or
            composer.h(inputs)
    var updater = composer.L()
    if (invalid || updater === empty) {
        updater = SaveableUpdater(holder, saver, registry, key, valueToRemember, inputs)
        composer.g0(updater)
    }
    t_2.h(updater as a_2, composer)
    return valueToRemember
}

fun rememberSaveable(
    vararg inputs: Any?,
    saver: Saver<Any, out Any>,
    initializer: a_2,
    composer: s_2,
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
