// Stand-in for androidx.work's WorkSpec.WorkInfoPojo (one row of work), with its R8 field names; state and
// backoffPolicy are R8-unboxed enums (ordinal + 1).
package K2

import androidx.work.Constraints
import androidx.work.Data

class o_2(
    /** id */ @JvmField val a: String,
    /** state */ @JvmField val b: Int,
    /** output */ @JvmField val c: Data,
    /** initial delay */ @JvmField val d: Long,
    /** interval duration (0: not periodic) */ @JvmField val e: Long,
    /** flex duration */ @JvmField val f: Long,
    /** constraints */ @JvmField val g: Constraints,
    /** run attempt count */ @JvmField val h: Int,
    /** backoff policy */ @JvmField val i: Int,
    /** backoff delay duration */ @JvmField val j: Long,
    /** last enqueue time */ @JvmField val k: Long,
    /** period count */ @JvmField val l: Int,
    /** generation */ @JvmField val m: Int,
    /** next schedule time override */ @JvmField val n: Long,
    /** stop reason */ @JvmField val o: Int,
    /** tags */ @JvmField val p: List<String>,
    /** progress */ @JvmField val q: List<Data>,
)
