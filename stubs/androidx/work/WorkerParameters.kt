// Stand-in for androidx.work's WorkerParameters: the id and the input data of a unit of work, and the extras it is
// started with.
package androidx.work

import android.net.Uri
import java.util.UUID

class WorkerParameters(val id: UUID, val inputData: Data) {
    /** The extras a unit of work is started with: the content URIs and authorities that triggered it. */
    class RuntimeExtras(
        @JvmField val triggeredContentUris: List<Uri> = emptyList(),
        @JvmField val triggeredContentAuthorities: List<String> = emptyList(),
    )
}
