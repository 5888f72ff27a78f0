// TaskCoroutine names CoroutineStep as WorkerLambda.
package app.callbacks

typealias WorkerLambda = CoroutineStep
