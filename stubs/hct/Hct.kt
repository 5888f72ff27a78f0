// The name hct.Hct stands for material-color-utilities' Hct (its stand-in in stubs/com/google/android/material).
package hct

typealias Hct = com.google.android.material.color.utilities.Hct

/** The R8-merged form of HctSolver: solve(hue, chroma, tone) is Hct.from, i.e. HctSolver.solveToInt then Hct.fromInt. */
object HctSolver {
    @JvmStatic
    fun solve(hue: Double, chroma: Double, tone: Double): Hct =
        Hct.fromInt(com.google.android.material.color.utilities.HctSolver.solveToInt(hue, chroma, tone))
}
