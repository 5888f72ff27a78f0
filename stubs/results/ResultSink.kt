// Stand-in for sqflite's OperationResult (not served here): where an operation's result or error goes.
package results

interface ResultSink {
    fun success(result: Any?)

    fun reportError(details: Any?, message: String?)
}
