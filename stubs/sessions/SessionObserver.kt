// Stand-in for a firebase-sessions observer: a flow of updates and its handler of each update.
package sessions

import kotlinx.coroutines.flow.Flow

class SessionObserver(val updates: Flow<Any?>, private val onUpdateReceived: (Any?) -> Unit) {
    fun onUpdate(update: Any?) = onUpdateReceived(update)
}
