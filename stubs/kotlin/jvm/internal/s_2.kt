// Kotlin's Ref.FloatRef under its R8 name.
package kotlin.jvm.internal

typealias s_2 = Ref.FloatRef
