// coil3's ImageResult under its R8 name.
package r3

typealias j_2 = coil3.request.ImageResult
