// coil3's ErrorResult under its R8 name.
package r3

typealias c_2 = coil3.request.ErrorResult
