/*
 * Plain enums and data classes carried across pigeon channels; each data class flattens to a list
 * in field order.
 */
package unnamed

// The pigeon enums and classes that the codec and its callers name. An enum's code is the index that both
// ends of a channel write for it.

enum class Screensaver(val code: Int) { None(0), Video(1), Image(2), Classic(3), Blank(4) }

enum class VideoPlayerFit(val code: Int) { FILL(0), FIT(1), ZOOM(2), FIXED_WIDTH(3), FIXED_HEIGHT(4), WIDTH(5), ORIGINAL(6) }

enum class PlayerRotation(val code: Int) { PORTRAIT_UP(0), PORTRAIT_DOWN(1), LAND_SCAPE_LEFT(2), LAND_SCAPE_RIGHT(3) }

enum class AutoNextType(val code: Int) { OFF(0), SMART(1), STATIC(2) }

enum class PlayerOrientation(val code: Int) { PORTRAIT(0), LANDSCAPE(1) }

enum class SegmentType(val code: Int) { INTRO(0), CREDITS(1) }

/**
 * Uses the same codes as SegmentType but is a separate type, so a value of one never equals a
 * value of the other.
 */
enum class MediaSegmentType(val code: Int) { INTRO(0), CREDITS(1) }

enum class PlaybackType(val code: Int) { DIRECT(0), TV(1) }

/**
 * Nine phases, with codes 0 to 8 in declaration order.
 */
enum class AuthPhase(val code: Int) {
    UNINITIALIZED(0), WAITING_FOR_PHONE_NUMBER(1), WAITING_FOR_CODE(2), WAITING_FOR_PASSWORD(3),
    WAITING_FOR_QR_CONFIRMATION(4), READY(5), LOGGING_OUT(6), CLOSED(7), FAILED(8),
}

enum class BridgeState(val code: Int) { UNINITIALIZED(0), CONNECTING(1), CONNECTED(2), DISCONNECTED(3) }

data class AuthSnapshot(
    val phase: AuthPhase,
    val passwordHint: String? = null,
    val qrLink: String? = null,
    val message: String? = null,
) {
    /**
     * Always four entries, with null in place of any absent optional field; the phase stays an
     * enum rather than its code.
     */
    fun asList(): List<Any?> = listOf(phase, passwordHint, qrLink, message)
}

data class SubtitleTrack(
    val name: String,
    val languageCode: String,
    val codec: String,
    val index: Long,
    val external: Boolean,
    val url: String?,
) {
    /**
     * Six entries in constructor order; index stays a Long and url may be null.
     */
    fun toList(): List<Any?> = listOf(name, languageCode, codec, index, external, url)
}
