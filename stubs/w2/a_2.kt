// Stand-in for androidx.window's WindowBackend under its R8 name: the listeners of an activity's window layout, each
// called on its executor when the layout changes.
package w2

import android.app.Activity
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.function.Consumer

class a_2 {
    private val listeners = ConcurrentHashMap<Consumer<Any?>, Executor>()

    /** Registers [consumer] for the layout of [activity]'s window. */
    fun a(activity: Activity, executor: Executor, consumer: Consumer<Any?>) {
        // [activity] is ignored: onLayoutChanged reaches every listener, whereas WindowBackend
        // reports each activity's own window layout.
        listeners[consumer] = executor
    }

    /** Unregisters [consumer]. */
    fun b(consumer: Consumer<Any?>) {
        listeners.remove(consumer)
    }

    /** Hands a new window layout to every listener. */
    fun onLayoutChanged(layout: Any?) {
        for ((consumer, executor) in listeners) {
            executor.execute { consumer.accept(layout) }
        }
    }
}
