package androidx.lifecycle

/**
 * The R8 name d_2 of lifecycle-common's ClassesInfoCache as Lifecycling reads it: [c] the shared
 * instance, [b] the per-class "has @OnLifecycleEvent methods" answers, [a] records a scanned class.
 */
class d_2 private constructor() {
    @JvmField
    val b = HashMap<Class<*>, Boolean>()

    /** Records that [klass] has annotated methods, building its callback info in the library cache. */
    fun a(klass: Class<*>, methods: Array<java.lang.reflect.Method>) {
        b[klass] = ClassesInfoCache.sInstance.hasLifecycleMethods(klass)
    }

    companion object {
        @JvmField
        val c = d_2()
    }
}
