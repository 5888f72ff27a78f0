/*
 * Decides once per observer class whether lifecycle events reach it by reflection on annotated
 * methods (kind 1) or through generated adapter classes (kind 2), caching the kind and, for kind
 * 2, the adapter constructors. getObserverConstructorType tries an adapter class named after the
 * class, then scans for @OnLifecycleEvent methods through LifecycleMethodCache, and otherwise
 * derives the kind from the superclass and observer interfaces by recursion. Supertype results are
 * cached along the way, and a class's constructors are always stored before its kind 2 is.
 */
package androidx.lifecycle

import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

// Observer kinds: 1 uses reflective callbacks, 2 uses generated adapters.
abstract class ObserverCallbackTypes {
    companion object {
        /**
         * Observer kind per class, filled on first lookup and reused after: 1 means reflective
         * callbacks, 2 means generated adapters.
         */
        @JvmField
        val callbackCache = HashMap<Class<*>, Int>()

        /**
         * Adapter constructors, present only for classes whose kind is 2.
         */
        @JvmField
        val classToAdapters = HashMap<Class<*>, List<Constructor<*>>>()

        @JvmStatic
        fun createGeneratedAdapter(constructor: Constructor<*>, instance: LifecycleObserver) {
            try {
                constructor.newInstance(instance)!!
                // The created object is never of the expected adapter type.
                throw ClassCastException()
            } catch (e: IllegalAccessException) {
                // Reflection failures are rethrown unchecked, with the original exception as
                // cause.
                throw RuntimeException(e)
            } catch (e: InstantiationException) {
                throw RuntimeException(e)
            } catch (e: InvocationTargetException) {
                throw RuntimeException(e)
            }
        }

        @JvmStatic
        fun getObserverConstructorType(klass: Class<*>): Int {
            // A cached kind is returned without any reflection.
            callbackCache[klass]?.run {
                return this
            }
            // Local and anonymous classes have no canonical name, so no adapter can be named for
            // them.
            if (klass.canonicalName == null) {
                // This and every later return cache the kind before returning it.
                return 1.also {
                    callbackCache[klass] = it
                }
            }
            var constructor: Constructor<*>? = null
            try {
                // getPackage may return null, which is then treated as an empty package name.
                val pkg = klass.getPackage()
                val name = klass.canonicalName
                val fullPackage = if (pkg != null) pkg.getName() else ""
                // For Outer.Inner in package com.app this gives "Outer_Inner_LifecycleAdapter",
                // which is loaded as "com.app.Outer_Inner_LifecycleAdapter".
                val adapterName = (
                    if (fullPackage.isEmpty()) name else name.substring(fullPackage.length + 1)
                ).replace(".", "_") + "_LifecycleAdapter"
                val aClass = Class.forName(
                    if (fullPackage.isEmpty()) adapterName else "$fullPackage.$adapterName"
                )
                // A missing adapter class means there is no adapter, but an adapter without this
                // one-argument constructor is an error.
                constructor = aClass.getDeclaredConstructor(klass)
                // The constructor may be non-public, so access checks are turned off before it is
                // cached.
                if (!constructor.isAccessible) {
                    constructor.setAccessible(true)
                }
            } catch (e: ClassNotFoundException) {
                // A missing adapter class is the ordinary case and falls through to the method
                // scan.
                constructor = null
            } catch (e: NoSuchMethodException) {
                throw RuntimeException(e)
            }
            if (constructor != null) {
                // A class with its own adapter uses only that constructor, not those of its
                // supertypes.
                classToAdapters[klass] = listOf(constructor)
                return 2.also {
                    callbackCache[klass] = it
                }
            }
            val infoCache = LifecycleMethodCache.instance
            // Null means the class has not been scanned for annotated methods yet.
            var hasLifecycleMethods = infoCache.hasLifecycleMethods[klass] as Boolean?
            if (hasLifecycleMethods == null) {
                // Only an unscanned class pays for declaredMethods; the array feeds both the
                // annotation check and createInfo.
                val methods: Array<Method> = try {
                    // This fails if any method signature uses a class the device does not have.
                    klass.declaredMethods
                } catch (e: NoClassDefFoundError) {
                    // The original error is kept as the cause, and nothing is cached for klass.
                    throw IllegalArgumentException(
                        "The observer class has some methods that use newer APIs which are not available in the current OS version. Lifecycles cannot access even other methods so you should make sure that your observer classes only access framework classes that are available in your min API level OR use lifecycle:compiler annotation processor.",
                        e
                    )
                }
                hasLifecycleMethods = methods.any { it.getAnnotation(OnLifecycleEvent::class.java) != null }
                // Either branch records the scan, so a later lookup of klass skips it.
                if (hasLifecycleMethods) {
                    infoCache.createInfo(klass, methods)
                } else {
                    infoCache.hasLifecycleMethods[klass] = false
                }
            }
            // Annotated methods force kind 1 whatever the supertypes are.
            if (hasLifecycleMethods) {
                return 1.also {
                    callbackCache[klass] = it
                }
            }
            // Past this point the class has neither its own adapter nor annotated methods, so its
            // kind comes from its observer supertypes.
            val superclass = klass.superclass
            var adapterConstructors: MutableList<Constructor<*>>? = null
            // Any supertype that needs reflection makes this class kind 1 too. Kind 2 holds only
            // when every observer supertype has adapters.
            if (superclass != null && LifecycleObserver::class.java.isAssignableFrom(superclass)) {
                // The recursion caches the superclass's kind and, for kind 2, its constructors,
                // which the copy below reads.
                if (getObserverConstructorType(superclass) == 1) {
                    return 1.also {
                        callbackCache[klass] = it
                    }
                }
                // Non-null, because kind 2 is only ever recorded together with constructors. The
                // copy keeps the interface constructors out of the superclass entry.
                adapterConstructors = ArrayList(classToAdapters[superclass]!!)
            }
            for (intrface in klass.interfaces) {
                // Interfaces that do not extend LifecycleObserver are skipped.
                if (!(intrface != null && LifecycleObserver::class.java.isAssignableFrom(intrface))) {
                    continue
                }
                if (getObserverConstructorType(intrface) == 1) {
                    return 1.also {
                        callbackCache[klass] = it
                    }
                }
                if (adapterConstructors == null) {
                    adapterConstructors = ArrayList()
                }
                // Interface constructors are appended after the superclass's, in declaration
                // order, with no duplicates removed.
                adapterConstructors.addAll(classToAdapters[intrface]!!)
            }
            // With no observer supertypes there are no adapters to run, so the class falls back to
            // kind 1.
            return adapterConstructors?.run {
                // For example, a superclass with one adapter plus one observer interface with one
                // adapter gives klass both constructors, the superclass's first.
                classToAdapters[klass] = this
                2.also {
                    callbackCache[klass] = it
                }
            } ?: 1.also {
                callbackCache[klass] = it
            }
        }
    }
}
