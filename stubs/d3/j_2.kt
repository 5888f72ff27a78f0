// coil3's Image under its R8 name.
package d3

typealias j_2 = coil3.Image
