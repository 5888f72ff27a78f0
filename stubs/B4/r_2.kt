// Android's ServiceConnection under its R8 name.
package B4

typealias r_2 = android.content.ServiceConnection
