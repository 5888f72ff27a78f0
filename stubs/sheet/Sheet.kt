// Stand-in for a library-internal class that DispatchingThunk's merged library lambdas name (not public in the
// served library): only the members those lambdas use.
package sheet

import kotlinx.coroutines.CoroutineScope

enum class SheetPosition { PartiallyExpanded }

interface SheetDragState {
    fun canChangeTo(position: SheetPosition): Any
}

class SheetController(val dragState: SheetDragState)

class SheetHandle

class SheetTask(private val controller: SheetController, private val unused: Any?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
