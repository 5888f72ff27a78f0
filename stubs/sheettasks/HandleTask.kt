// Stand-in for a library-internal class that DispatchingThunk's merged library lambdas name (not public in the
// served library): only the members those lambdas use.
package sheettasks

import kotlinx.coroutines.CoroutineScope

class HandleTask(private val handle: sheet.SheetHandle, private val unused: Any?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
