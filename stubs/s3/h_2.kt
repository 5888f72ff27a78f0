// coil3's Size under its R8 name.
package s3

typealias h_2 = coil3.size.Size
