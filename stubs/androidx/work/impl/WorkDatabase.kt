// Stand-in for WorkManager's Room database: the fields of RoomDatabase the decompiled code reads (backingFieldMap,
// internalQueryExecutor) and its invalidation observers, told when tables change.
package androidx.work.impl

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor

abstract class WorkDatabase {
    val backingFieldMap: MutableMap<String, Any> = ConcurrentHashMap()

    var internalQueryExecutor: Executor? = null

    private val observers = CopyOnWriteArrayList<K2.l>()

    fun addObserver(observer: K2.l) {
        observers.add(observer)
    }

    fun removeObserver(observer: K2.l) {
        observers.remove(observer)
    }

    /** Tells the observers of any of [tables] that they changed. */
    fun notifyTablesChanged(tables: Set<String>) {
        // Every observer hears every change, whatever tables it watches; Room's
        // InvalidationTracker tells only observers of the changed tables.
        for (observer in observers) {
            observer.onTablesChanged(tables)
        }
    }
}

class WorkDatabase_Impl : WorkDatabase()
