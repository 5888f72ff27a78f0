// Own helper for the invented names keyinput.*: Compose's Android key input (a compose KeyEvent whose native event
// is an android.view.KeyEvent, its type and its Key), written over android.view.KeyEvent because the served
// desktop Compose keys carry AWT events and codes.
package keyinput

import android.view.KeyEvent

/** A key event as Compose on Android hands it over: [event] is the native event. */
class KeyInput(@JvmField val event: KeyEvent)

object KeyEventSupport {
    /** Compose's KeyEventType value: 2 key down, 1 key up, 0 unknown. */
    @JvmStatic
    fun typeOf(event: KeyEvent): Int = when (event.action) {
        KeyEvent.ACTION_DOWN -> 2
        KeyEvent.ACTION_UP -> 1
        else -> 0
    }

    /** Compose's Key value for an Android key code. */
    @JvmStatic
    fun keyOf(keyCode: Int): Long = keyCode.toLong() shl 32
}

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

    @JvmStatic
    fun matches(key: Long, other: Long): Boolean = key == other
}
