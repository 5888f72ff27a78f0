// The name for Guava's ListenableFuture.
package foundation

typealias PendingFuture = com.google.common.util.concurrent.ListenableFuture<*>
