package app.cyneren

import androidx.compose.runtime.MutableState
import unnamed.GuideChannel
import unnamed.GuideProgram

internal class SelectionUpdater(
    private val programState: MutableState<GuideProgram?>,
    private val channelState: MutableState<GuideChannel?>,
    private val channelSetter: MutableState<GuideChannel?>,
    private val programSetter: MutableState<GuideProgram?>,
    private val changedState: MutableState<Boolean>
) : (GuideChannel, GuideProgram) -> Unit {
    override fun invoke(
        channel: GuideChannel,
        program: GuideProgram
    ) {
        // Selecting the same program again, while it is not on the current channel, commits the selection
        if (programState.value?.id == program.id &&
            channelState.value?.channelId != program.channelId
        ) {
            channelSetter.value = channel
            programSetter.value = program
            // This class only ever sets the flag to true; it never clears it.
            changedState.value = true
        }

        // The program is stored on every call, so a second call with the same id can meet the
        // commit check above.
        programState.value = program
    }
}
