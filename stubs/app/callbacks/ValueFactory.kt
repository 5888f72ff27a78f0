// Stand-in for the merged lambda class that gives background_downloader's enum serializers (ProviderFactory
// kinds 2 to 4) their pairs: kinds 10, 14 and 16 turn an enum into its ordinal; 11, 15 and 17 turn an ordinal
// back into BaseDirectory, TaskStatus or Updates.
package app.callbacks

import com.bbflight.background_downloader.BaseDirectory
import com.bbflight.background_downloader.TaskStatus
import com.bbflight.background_downloader.Updates

class ValueFactory(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        10, 14, 16 -> (value as Enum<*>).ordinal
        11 -> BaseDirectory.entries[value as Int]
        15 -> TaskStatus.entries[value as Int]
        17 -> Updates.entries[value as Int]
        else -> throw IllegalStateException("No function for kind $kind")
    }
}
