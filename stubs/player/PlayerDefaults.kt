// Stand-in for the file facade of app.player2's player functions, whose INSTANCE decompiled code reads before calling them.
package player

object PlayerDefaults {
    val INSTANCE: PlayerDefaults get() = this
}
