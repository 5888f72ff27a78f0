// Stand-in for kotlin.jvm.functions.Function2 under the name the decompiled suspend lambdas use.
package functions

typealias TwoArgFunction<P1, P2, R> = Function2<P1, P2, R>
