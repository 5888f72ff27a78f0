// Stand-in for the R8-merged helper holder app.util2.SharedUtils: only the member this project calls.
package app.util2

object SharedUtils {
    private const val GROUP_SIZE = 30

    /** Splits [items] into consecutive groups of at most 30, in order; joined again they give [items]. */
    @JvmStatic
    fun <T> toGroups(items: List<T>): List<List<T>> = items.chunked(GROUP_SIZE)
}
