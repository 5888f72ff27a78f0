// Stand-in for androidx.work's WorkerParameters: the id and the input data of a unit of work.
package androidx.work

import java.util.UUID

class WorkerParameters(val id: UUID, val inputData: Data)
