// Stand-in for kotlinx.coroutines' ProduceKt under its R8 name: e is awaitClose.
package n3

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

object g_2 {
    suspend fun e(scope: ProducerScope<Any?>, onClose: () -> Unit) = scope.awaitClose(onClose)
}
