// Stand-in for androidx.compose.material:material-icons-core (not served): the Icons holder only.
package androidx.compose.material.icons

object Icons {
    object Filled

    val Default = Filled
}
