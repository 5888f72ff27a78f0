// Stand-in for androidx.work's WorkInfo: a unit of work's id, state and tags.
package androidx.work

import java.util.UUID

class WorkInfo(val id: UUID, val state: State, val tags: Set<String>) {
    enum class State {
        ENQUEUED, RUNNING, SUCCEEDED, FAILED, BLOCKED, CANCELLED;

        val isFinished: Boolean
            get() = this == SUCCEEDED || this == FAILED || this == CANCELLED
    }
}
