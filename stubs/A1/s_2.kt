// Stand-in for Compose runtime's snapshotFlow under its R8 name.
package A1

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.Flow

fun s_2(block: () -> Any?): Flow<Any?> = snapshotFlow(block)
