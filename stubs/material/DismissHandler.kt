// Stand-in for a Compose material3 dismiss handler: only the members this project calls.
package material

import input.InputEvent

interface DismissHandler {
    suspend fun dismiss(event: InputEvent)
}
