// coil3's SuccessResult under its R8 name.
package r3

typealias o_2 = coil3.request.SuccessResult
