// Stand-in for kotlin.Unit's INSTANCE as decompiled code reads it.
package core

object UnitValue {
    val INSTANCE: Unit get() = Unit
}
