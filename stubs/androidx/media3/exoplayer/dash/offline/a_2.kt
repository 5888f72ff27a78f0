// Stand-in for a merged library lambda under its R8 name: kind 0 is the executor that runs each task at once (Runnable::run).
package androidx.media3.exoplayer.dash.offline

import java.util.concurrent.Executor

class a_2(private val kind: Int) : Executor {
    override fun execute(command: Runnable) = command.run()
}
