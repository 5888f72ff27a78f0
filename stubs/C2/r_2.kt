// Stand-in for a merged Compose runtime lambda under its R8 name: kind 28 is the ObserverHandle of an apply observer,
// whose i() unregisters it.
package C2

class r_2(private val observer: Any?, private val kind: Int) {
    fun i() {
        synchronized(d0.l.c) {
            d0.l.h = d0.l.h.filter { it !== observer }
        }
    }
}
