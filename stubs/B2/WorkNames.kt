// B2.k_2 is a stand-in for WorkerParameters.RuntimeExtras.
package B2

import android.net.Uri

/** The extras a unit of work is started with: the content URIs and authorities that triggered it. */
class k_2(
    @JvmField val triggeredContentUris: List<Uri> = emptyList(),
    @JvmField val triggeredContentAuthorities: List<String> = emptyList(),
)
