// coil3 compose's AsyncImagePainter.Input under its R8 name.
package e3

typealias c_2 = coil3.compose.AsyncImagePainter.Input
