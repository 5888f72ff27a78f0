// Stand-in for androidx.work's WorkSpec and WorkGenerationalId: a unit of work's id and generation (the id's
// fields keep their R8 names a and b).
package androidx.work.impl.model

class WorkSpec(@JvmField val id: String, @JvmField val generation: Int = 0)

class WorkGenerationalId(@JvmField val a: String, @JvmField val b: Int) {
    override fun equals(other: Any?): Boolean = other is WorkGenerationalId && other.a == a && other.b == b
    override fun hashCode(): Int = a.hashCode() * 31 + b
    override fun toString(): String = "WorkGenerationalId(workSpecId=$a, generation=$b)"
}
