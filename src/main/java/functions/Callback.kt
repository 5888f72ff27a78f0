// Own name functions.Callback: the reply callback of a pigeon host method, (Result<Unit>) -> Unit.
package functions

/**
 * A host method replies by invoking it with Result.success(Unit) or Result.failure(error).
 */
typealias Callback = (Result<Unit>) -> Unit
