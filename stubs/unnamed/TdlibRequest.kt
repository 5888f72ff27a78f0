// Stand-in for the warm-delivery request of SuspendBlock kind 0: the message id, the first byte and the file locator,
// and the callback its result goes to.
package unnamed

class TdlibRequest(val firstValue: Long, val secondValue: Long, val text: String)

typealias RequestCallback = (Result<Any?>) -> Unit
