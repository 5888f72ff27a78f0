// coil3's RealInterceptorChain (internal there) under its R8 name.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package j3

typealias i_2 = coil3.intercept.RealInterceptorChain
