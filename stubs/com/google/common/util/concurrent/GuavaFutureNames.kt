// The names L_2, S_2 and u_2 stand for Guava's ListenableFuture, SettableFuture and AsyncFunction.
package com.google.common.util.concurrent

typealias L_2 = ListenableFuture<Any?>

typealias S_2 = SettableFuture<Any?>

typealias u_2 = AsyncFunction<Any?, Any?>
