// The name D7.d_2.z stands for androidx.work's WorkSpec.generationalId().
package D7

import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.WorkSpec

object d_2 {
    @JvmStatic
    fun z(spec: WorkSpec): WorkGenerationalId = WorkGenerationalId(spec.id, spec.generation)
}
