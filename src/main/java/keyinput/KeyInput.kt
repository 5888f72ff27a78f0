// Own helper for the invented names keyinput.*: Compose's Android key input (a compose KeyEvent whose native event
// is an android.view.KeyEvent, its type and its Key), written over android.view.KeyEvent because the served
// desktop Compose keys carry AWT events and codes.
package keyinput

import android.view.KeyEvent
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

/** A key event as Compose on Android hands it over: [event] is the native event. */
class KeyInput(@JvmField val event: KeyEvent) {
    /**
     * of rebuilds an android.view.KeyEvent from just an action and a key code. Times, repeat count
     * and meta state are not carried over, and they keep the values the two-argument constructor
     * gives.
     */
    companion object {
        /**
         * The key input of a Compose key event, as Compose on Android gives it: the Android event of its key (the
         * D-pad, enter, back and the media keys; null for any other).
         */
        @JvmStatic
        fun of(event: androidx.compose.ui.input.key.KeyEvent): KeyInput? {
            // Only the listed keys map; any other key makes of return null before the event type
            // is even examined.
            val code = when (event.key) {
                Key.DirectionLeft -> KeyEvent.KEYCODE_DPAD_LEFT
                Key.DirectionRight -> KeyEvent.KEYCODE_DPAD_RIGHT
                Key.DirectionUp -> KeyEvent.KEYCODE_DPAD_UP
                Key.DirectionDown -> KeyEvent.KEYCODE_DPAD_DOWN
                Key.DirectionCenter -> KeyEvent.KEYCODE_DPAD_CENTER
                Key.Enter -> KeyEvent.KEYCODE_ENTER
                Key.NumPadEnter -> KeyEvent.KEYCODE_NUMPAD_ENTER
                // Escape is folded into back, so a keyboard Escape reaches handlers as
                // KEYCODE_BACK.
                Key.Back, Key.Escape -> KeyEvent.KEYCODE_BACK
                // MediaPlay is the only media key mapped; MediaPlayPause, for example, falls to
                // the else branch and yields null.
                Key.MediaPlay -> KeyEvent.KEYCODE_MEDIA_PLAY
                else -> return null
            }
            // Any type other than key down and key up also yields null, so a non-null result
            // always carries ACTION_DOWN or ACTION_UP.
            val action = when (event.type) {
                KeyEventType.KeyDown -> KeyEvent.ACTION_DOWN
                KeyEventType.KeyUp -> KeyEvent.ACTION_UP
                else -> return null
            }
            // The Compose event itself is not kept; only its action and code survive in the new
            // native event.
            return KeyInput(KeyEvent(action, code))
        }
    }
}

/**
 * Turns native values back into the raw numbers behind Compose's KeyEventType and Key. For
 * example, keyOf(KEYCODE_BACK), which is keyOf(4), gives 4 shl 32 = 17179869184.
 */
object KeyEventSupport {
    /** Compose's KeyEventType value: 2 key down, 1 key up, 0 unknown. */
    @JvmStatic
    fun typeOf(event: KeyEvent): Int = when (event.action) {
        // A KeyInput that of built from a key-down event carries ACTION_DOWN, so typeOf gives 2
        // for it.
        KeyEvent.ACTION_DOWN -> 2
        KeyEvent.ACTION_UP -> 1
        else -> 0
    }

    /** Compose's Key value for an Android key code. */
    @JvmStatic
    fun keyOf(keyCode: Int): Long = keyCode.toLong() shl 32
}

/**
 * Each code is computed once by keyOf when the object loads, so it equals keyOf of the same native
 * code at any later point.
 */
object KeyCodes {
    @JvmField val BACK = KeyEventSupport.keyOf(KeyEvent.KEYCODE_BACK)
    @JvmField val DPAD_LEFT = KeyEventSupport.keyOf(KeyEvent.KEYCODE_DPAD_LEFT)
    @JvmField val DPAD_RIGHT = KeyEventSupport.keyOf(KeyEvent.KEYCODE_DPAD_RIGHT)
    @JvmField val DPAD_UP = KeyEventSupport.keyOf(KeyEvent.KEYCODE_DPAD_UP)
    @JvmField val DPAD_DOWN = KeyEventSupport.keyOf(KeyEvent.KEYCODE_DPAD_DOWN)
    @JvmField val DPAD_CENTER = KeyEventSupport.keyOf(KeyEvent.KEYCODE_DPAD_CENTER)
    @JvmField val ENTER = KeyEventSupport.keyOf(KeyEvent.KEYCODE_ENTER)
    @JvmField val NUMPAD_ENTER = KeyEventSupport.keyOf(KeyEvent.KEYCODE_NUMPAD_ENTER)
    @JvmField val MEDIA_PLAY = KeyEventSupport.keyOf(KeyEvent.KEYCODE_MEDIA_PLAY)

    /**
     * This is plain equality of the two longs; no modifiers or event type are involved.
     */
    @JvmStatic
    fun matches(key: Long, other: Long): Boolean = key == other
}
