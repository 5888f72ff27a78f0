// Stand-in for kotlinx.coroutines' DefaultIoScheduler under its R8 name: p is Dispatchers.IO.
package j7

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object d_2 {
    val p: CoroutineDispatcher get() = Dispatchers.IO
}
