// Stand-in for the step Compose foundation runs once a fling job has ended.
package app.callbacks

fun interface FlingFinisher {
    suspend fun finish()
}
