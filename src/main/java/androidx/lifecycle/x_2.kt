package androidx.lifecycle

import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

// Observer kinds: 1 uses reflective callbacks, 2 uses generated adapters.
abstract class x_2 {
    companion object {
        /**
         * Observer kind per class, filled on first lookup and reused after: 1 means reflective
         * callbacks, 2 means generated adapters.
         */
        @JvmField
        val a = HashMap<Class<*>, Int>()

        /**
         * Adapter constructors, present only for classes whose kind is 2.
         */
        @JvmField
        val b = HashMap<Class<*>, List<Constructor<*>>>()

        @JvmStatic
        fun a(constructor: Constructor<*>, instance: LifecycleObserver) {
            try {
                constructor.newInstance(instance)!!
                // The created object is never of the expected adapter type.
                throw ClassCastException()
            } catch (e: IllegalAccessException) {
                throw RuntimeException(e)
            } catch (e: InstantiationException) {
                throw RuntimeException(e)
            } catch (e: InvocationTargetException) {
                throw RuntimeException(e)
            }
        }

        @JvmStatic
        fun b(klass: Class<*>): Int {
            a[klass]?.run {
                return this
            }
            // Local and anonymous classes have no canonical name, so no adapter can be named for
            // them.
            if (klass.canonicalName == null) {
                return 1.also {
                    a[klass] = it
                }
            }
            var constructor: Constructor<*>? = null
            try {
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
                if (!constructor.isAccessible) {
                    constructor.setAccessible(true)
                }
            } catch (e: ClassNotFoundException) {
                constructor = null
            } catch (e: NoSuchMethodException) {
                throw RuntimeException(e)
            }
            if (constructor != null) {
                b[klass] = listOf(constructor)
                return 2.also {
                    a[klass] = it
                }
            }
            val infoCache = d_2.c
            // Null means the class has not been scanned for annotated methods yet.
            var hasLifecycleMethods = infoCache.b[klass] as Boolean?
            if (hasLifecycleMethods == null) {
                val methods: Array<Method> = try {
                    // This fails if any method signature uses a class the device does not have.
                    klass.declaredMethods
                } catch (e: NoClassDefFoundError) {
                    throw IllegalArgumentException(
                        "The observer class has some methods that use newer APIs which are not available in the current OS version. Lifecycles cannot access even other methods so you should make sure that your observer classes only access framework classes that are available in your min API level OR use lifecycle:compiler annotation processor.",
                        e
                    )
                }
                hasLifecycleMethods = methods.any { it.getAnnotation(OnLifecycleEvent::class.java) != null }
                if (hasLifecycleMethods) {
                    infoCache.a(klass, methods)
                } else {
                    infoCache.b[klass] = false
                }
            }
            if (hasLifecycleMethods) {
                return 1.also {
                    a[klass] = it
                }
            }
            val superclass = klass.superclass
            var adapterConstructors: MutableList<Constructor<*>>? = null
            // Any supertype that needs reflection makes this class kind 1 too. Kind 2 holds only
            // when every observer supertype has adapters.
            if (superclass != null && LifecycleObserver::class.java.isAssignableFrom(superclass)) {
                if (b(superclass) == 1) {
                    return 1.also {
                        a[klass] = it
                    }
                }
                // Non-null, because kind 2 is only ever recorded together with constructors. The
                // copy keeps the interface constructors out of the superclass entry.
                adapterConstructors = ArrayList(b[superclass]!!)
            }
            for (intrface in klass.interfaces) {
                if (!(intrface != null && LifecycleObserver::class.java.isAssignableFrom(intrface))) {
                    continue
                }
                if (b(intrface) == 1) {
                    return 1.also {
                        a[klass] = it
                    }
                }
                if (adapterConstructors == null) {
                    adapterConstructors = ArrayList()
                }
                adapterConstructors.addAll(b[intrface]!!)
            }
            // With no observer supertypes there are no adapters to run, so the class falls back to
            // kind 1.
            return adapterConstructors?.run {
                b[klass] = this
                2.also {
                    a[klass] = it
                }
            } ?: 1.also {
                a[klass] = it
            }
        }
    }
}
