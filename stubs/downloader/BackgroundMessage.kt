// Stand-in for background_downloader's message to the Dart side: the task, the method name and up to two arguments.
package downloader

import com.bbflight.background_downloader.Task

class BackgroundMessage(val task: Task, val method: String, val argument: Any?, val secondArgument: Any?)
