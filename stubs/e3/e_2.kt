// coil3 compose's AsyncImagePainter.State under its R8 name.
package e3

typealias e_2 = coil3.compose.AsyncImagePainter.State
