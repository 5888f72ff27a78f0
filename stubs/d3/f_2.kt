// coil3's EventListener under its R8 name.
package d3

typealias f_2 = coil3.EventListener
