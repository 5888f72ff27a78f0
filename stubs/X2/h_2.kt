// Stand-in for an unidentified R8 holder class: its static a_3 is read only to initialise the class.
package X2

class h_2 private constructor() {
    companion object {
        @JvmField
        val a_3 = h_2()
    }
}
