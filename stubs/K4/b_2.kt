// The name K4.b_2 stands for Tink's Key.
package K4

typealias b_2 = com.google.crypto.tink.Key
