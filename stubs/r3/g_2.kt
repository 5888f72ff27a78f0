// coil3's ImageRequest under its R8 name.
package r3

typealias g_2 = coil3.request.ImageRequest
