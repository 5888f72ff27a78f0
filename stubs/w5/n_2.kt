// Stand-in for firebase-sessions' FirebaseAppLifecycleListener under its R8 name: it is told when the app is deleted.
package w5

class n_2 {
    @Volatile
    var appDeleted = false
        private set

    fun onDeleted() {
        appDeleted = true
    }
}
