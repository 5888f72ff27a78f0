// Stand-in for a Compose foundation gesture session's completion signal: only the members this project calls.
package gestures

import kotlinx.coroutines.CompletableDeferred

class DragSession {
    var completion: CompletableDeferred<Unit>? = null
}
