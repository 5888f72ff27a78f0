// java.util.concurrent.Callable (a Room query) under its R8 name.
package K2

typealias r_2 = java.util.concurrent.Callable<Any?>
