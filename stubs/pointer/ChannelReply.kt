// Stand-in for a Compose pointer-input internal that OpenSessionCoroutine's merged library code names (not
// public in the served library): the continuation that a pointer wait resumes.
package pointer

import kotlin.coroutines.Continuation

class ChannelReply(var continuation: Continuation<Any?>?)
