// Stand-in for firebase-sessions' LifecycleServiceBinder under its R8 name: a is the application context.
package w5

import android.content.Context

class S_2(val a: Context)
