// Kotlin's Ref.BooleanRef under its R8 name.
package kotlin.jvm.internal

typealias q_2 = Ref.BooleanRef
