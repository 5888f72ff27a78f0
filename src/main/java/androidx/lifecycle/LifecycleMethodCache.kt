/*
 * Keeps one shared per-class answer to whether an observer class has annotated lifecycle methods,
 * written by createInfo from lifecycle-common's ClassesInfoCache or directly by callers that found
 * none.
 */
package androidx.lifecycle

/**
 * What Lifecycling reads of lifecycle-common's ClassesInfoCache: [instance] the shared instance,
 * [hasLifecycleMethods] the per-class "has @OnLifecycleEvent methods" answers, [createInfo] records
 * a scanned class.
 */
class LifecycleMethodCache private constructor() {
    @JvmField
    val hasLifecycleMethods = HashMap<Class<*>, Boolean>()

    /** Records that [klass] has annotated methods, building its callback info in the library cache. */
    fun createInfo(klass: Class<*>, methods: Array<java.lang.reflect.Method>) {
        // The stored value is the library cache's own answer for klass.
        hasLifecycleMethods[klass] = ClassesInfoCache.sInstance.hasLifecycleMethods(klass)
    }

    companion object {
        @JvmField
        val instance = LifecycleMethodCache()
    }
}
