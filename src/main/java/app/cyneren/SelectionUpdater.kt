/*
 * Turns program taps into selection state. Every tap replaces selectedProgram, and a repeat tap
 * can also fill the target fields and set confirming for a channel switch.
 */
package app.cyneren

import androidx.compose.runtime.MutableState
import unnamed.GuideChannel
import unnamed.GuideProgram

internal class SelectionUpdater(
    private val selectedProgram: MutableState<GuideProgram?>,
    private val currentChannel: MutableState<GuideChannel?>,
    private val targetChannel: MutableState<GuideChannel?>,
    private val targetProgram: MutableState<GuideProgram?>,
    private val confirming: MutableState<Boolean>
) : (GuideChannel, GuideProgram) -> Unit {
    override fun invoke(
        channel: GuideChannel,
        program: GuideProgram
    ) {
        // Selecting the same program again, while it is not on the current channel, commits the selection
        if (selectedProgram.value?.id == program.id &&
            currentChannel.value?.channelId != program.channelId
        ) {
            targetChannel.value = channel
            targetProgram.value = program
            confirming.value = true
        }

        // This runs after the check, so the comparison sees the previous selection. Setting it
        // first would make every tap look like a repeat.
        selectedProgram.value = program
    }
}
