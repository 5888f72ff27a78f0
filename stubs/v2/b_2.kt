// Stand-in for androidx.window's WindowInfoTracker implementation under its R8 name: c is its window backend.
package v2

class b_2(val c: Any)
