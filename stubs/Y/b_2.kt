// Stand-in for kotlinx.collections.immutable's EndOfChain marker under its R8 name: a is the marker.
package Y

object b_2 {
    val a: b_2 get() = this
}
