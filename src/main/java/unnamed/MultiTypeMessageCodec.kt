/*
 * Carries app-specific enums and data classes over a Flutter platform channel by adding extra type
 * tags to StandardMessageCodec. The constructor's kind selects one of several tag tables, so one
 * tag byte decodes to a different class depending on kind; both ends of a channel must therefore
 * agree on kind. On write, each recognized object is sent as a one-byte tag followed by a payload:
 * the enum's code as a Long, or the object's fields as a List. On read, the tag picks the class,
 * the payload is read back through readValue, and the object is rebuilt. Anything unmatched falls
 * through to StandardMessageCodec, so built-in types keep working in every kind.
 */
package unnamed

import model.Binding
import model.Category
import model.HealthFlags
import model.Level
import model.Mode
import model.Profile
import model.Quality
import model.Role
import model.Session
import model.Source
import model.Subscription
import model.Tick
import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

/**
 * kind is fixed at construction and consulted by both readValueOfType and writeValue. Kinds 0, 1
 * and 4 add no types. Kinds 2, 3, 5 and 6 each have their own table, and every other value,
 * negatives included, uses the table in the final else branch.
 */
class MultiTypeMessageCodec(val kind: Int) : StandardMessageCodec() {
    /**
     * StandardMessageCodec.readValue calls this after it has consumed the tag byte, which arrives
     * here as a signed Byte. A tag written as 129 is therefore seen as -127, and 146 as -110. Each
     * branch compares type.toInt() with those negative values; because -127.toByte() parses as the
     * negation of 127.toByte(), the branch constant is already the Int -127.
     */
    override fun readValueOfType(type: Byte, byteBuffer: ByteBuffer): Any? {
        // Each kind branch returns the inner when's result directly. A tag that is not listed for
        // the current kind is passed to super, which handles StandardMessageCodec's own tag
        // values.
        return when (kind) {
            // Kind 0 registers no custom tags, so decoding here is exactly StandardMessageCodec's.
            0 -> {
                return when (type.toInt()) {
                    else -> super.readValueOfType(type, byteBuffer)
                }
            }
            // Kind 1 likewise adds nothing and behaves as the plain base codec.
            1 -> {
                return when (type.toInt()) {
                    else -> super.readValueOfType(type, byteBuffer)
                }
            }
            // Kind 2 decodes tags -127 through -121, written as 129 through 135. These are six
            // enums sent by code and one settings object sent as a list.
            2 -> {
                return when (type.toInt()) {
                    -127.toByte() -> {
                        // Enum pattern: the payload is the code read back as a Long and compared
                        // with each entry's code. A null payload yields null, and so does a code
                        // with no matching entry, instead of an exception. Example: payload 3L
                        // returns the Screensaver entry whose code is 3, or null if none has it.
                        return (readValue(byteBuffer) as Long?)?.let { value ->
                            Screensaver.entries.firstOrNull { it.code == value.toInt() }
                        }
                    }
                    -126.toByte() -> {
                        // Same lookup against VideoPlayerFit; the writer sends
                        // value.code.toLong(), so a Long is what arrives here.
                        return (readValue(byteBuffer) as Long?)?.let { value ->
                            VideoPlayerFit.entries.firstOrNull { it.code == value.toInt() }
                        }
                    }
                    -125.toByte() -> {
                        // PlayerRotation lookup; entries in the settings list below arrive already
                        // converted through this branch.
                        return (readValue(byteBuffer) as Long?)?.let { value ->
                            PlayerRotation.entries.firstOrNull { it.code == value.toInt() }
                        }
                    }
                    -124.toByte() -> {
                        // AutoNextType lookup; an unknown code gives null, which would then fail
                        // the non-null AutoNextType cast inside PlayerSettings.
                        return (readValue(byteBuffer) as Long?)?.let { value ->
                            AutoNextType.entries.firstOrNull { it.code == value.toInt() }
                        }
                    }
                    -123.toByte() -> {
                        // PlayerOrientation lookup, using the same code comparison via
                        // value.toInt().
                        return (readValue(byteBuffer) as Long?)?.let { value ->
                            PlayerOrientation.entries.firstOrNull { it.code == value.toInt() }
                        }
                    }
                    -122.toByte() -> {
                        // SegmentType lookup; tag -122 here is unrelated to tag -122 in the other
                        // kinds.
                        return (readValue(byteBuffer) as Long?)?.let { value ->
                            SegmentType.entries.firstOrNull { it.code == value.toInt() }
                        }
                    }
                    -121.toByte() -> {
                        // Object pattern: as? yields null when the payload is not a List. Each
                        // element cast uses as, though, so a wrong element type throws
                        // ClassCastException and a short list throws IndexOutOfBoundsException.
                        // Tagged elements such as it[5] and it[8] have already been rebuilt by the
                        // nested readValue, which is why they cast straight to AutoNextType or
                        // VideoPlayerFit.
                        return (readValue(byteBuffer) as? List<Any?>)?.let {
                            // Positions 0 to 9 feed the constructor in order, and it[2] is the
                            // only nullable one. Map and List casts check only the container, not
                            // the element types, because generics are erased.
                            PlayerSettings(
                                it[0] as Boolean,
                                it[1] as Map<String?, String?>, 
                                it[2] as Long?,
                                it[3] as Long,
                                it[4] as Long,
                                it[5] as AutoNextType,
                                it[6] as List<PlayerRotation?>, 
                                it[7] as Boolean,
                                it[8] as VideoPlayerFit,
                                it[9] as Screensaver
                            )
                        }
                    }
                    else -> super.readValueOfType(type, byteBuffer)
                }
            }
            // Kind 3 decodes tags -127 through -122, written as 129 through 134. These are two
            // enums and four list-encoded objects.
            3 -> {
                return when (type.toInt()) {
                    -127.toByte() -> {
                        // AuthPhase lookup by code; null for a missing or unknown code.
                        return (readValue(byteBuffer) as Long?)?.let { value ->
                            AuthPhase.entries.firstOrNull { it.code == value.toInt() }
                        }
                    }
                    -126.toByte() -> {
                        // BridgeState lookup by code. This type appears as a standalone value
                        // only, not inside any object in this table.
                        return (readValue(byteBuffer) as Long?)?.let { value ->
                            BridgeState.entries.firstOrNull { it.code == value.toInt() }
                        }
                    }
                    -125.toByte() -> {
                        // AuthSnapshot is rebuilt from four elements. it[0] must already be an
                        // AuthPhase decoded through tag -127, while the three String positions may
                        // be null.
                        return (readValue(byteBuffer) as? List<Any?>)?.let {
                            AuthSnapshot(
                                it[0] as AuthPhase,
                                it[1] as String?,
                                it[2] as String?,
                                it[3] as String?
                            )
                        }
                    }
                    -124.toByte() -> {
                        // PlaybackSource expects a four-element list, and none of its positions
                        // may be null.
                        return (readValue(byteBuffer) as? List<Any?>)?.let {
                            // Constructor arguments read list positions 0, 2, 3, 1 in that order:
                            // the first parameter from it[0], then a Boolean from it[2], a String
                            // from it[3] and a Long from it[1]. The list the writer produces must
                            // hold its values at exactly those positions.
                            PlaybackSource(
                                it[0] as Long, 
                                it[2] as Boolean, 
                                it[3] as String, 
                                it[1] as Long 
                            )
                        }
                    }
                    -123.toByte() -> {
                        // ProviderBot takes a Long then a String. A null in either position throws
                        // on the non-null cast.
                        return (readValue(byteBuffer) as? List<Any?>)?.let {
                            ProviderBot(
                                it[0] as Long, 
                                it[1] as String 
                            )
                        }
                    }
                    -122.toByte() -> {
                        // DeliveryRef takes two non-null Longs in positions 0 and 1.
                        return (readValue(byteBuffer) as? List<Any?>)?.let {
                            DeliveryRef(
                                it[0] as Long,
                                it[1] as Long
                            )
                        }
                    }
                    else -> super.readValueOfType(type, byteBuffer)
                }
            }
            // Kind 4 registers no custom tags.
            4 -> {
                return when (type.toInt()) {
                    else -> super.readValueOfType(type, byteBuffer)
                }
            }
            // Kind 5 has the largest table, tags -127 through -110, written as 129 through 146.
            5 -> {
                return when (type.toInt()) {
                    -127.toByte() -> {
                        // PlaybackType lookup; MediaInfo below expects this already-decoded enum
                        // at its position 0.
                        return (readValue(byteBuffer) as Long?)?.let { value ->
                            PlaybackType.entries.firstOrNull { it.code == value.toInt() }
                        }
                    }
                    -126.toByte() -> {
                        // MediaSegmentType lookup, consumed by MediaSegment's first position.
                        return (readValue(byteBuffer) as Long?)?.let { value ->
                            MediaSegmentType.entries.firstOrNull { it.code == value.toInt() }
                        }
                    }
                    -125.toByte() -> {
                        // SimpleItemModel takes six Strings. Positions 2, 3 and 4 may be null; the
                        // others are required.
                        return (readValue(byteBuffer) as? List<Any?>)?.let {
                            SimpleItemModel(
                                it[0] as String,
                                it[1] as String,
                                it[2] as String?,
                                it[3] as String?,
                                it[4] as String?,
                                it[5] as String
                            )
                        }
                    }
                    -124.toByte() -> {
                        // MediaInfo takes two elements, matching the writer's
                        // listOf(value.playbackType, value.videoInformation).
                        return (readValue(byteBuffer) as? List<Any?>)?.let {
                            MediaInfo(
                                it[0] as PlaybackType,
                                it[1] as String
                            )
                        }
                    }
                    -123.toByte() -> {
                        // PlayableData takes fourteen elements. The nested SimpleItemModel,
                        // MediaInfo, TrickPlayModel and track, chapter and segment lists were
                        // decoded through their own tags before this cast.
                        return (readValue(byteBuffer) as? List<Any?>)?.let {
                            // Positions 7, 10 and 11 are the only nullable ones. The four List
                            // casts are unchecked, so a list holding other element types only
                            // fails later, where its elements are used.
                            PlayableData(
                                it[0] as SimpleItemModel,
                                it[1] as String,
                                it[2] as Long,
                                it[3] as Long,
                                it[4] as List<AudioTrack>, 
                                it[5] as Long,
                                it[6] as List<SubtitleTrack>, 
                                it[7] as TrickPlayModel?,
                                it[8] as List<Chapter>, 
                                it[9] as List<MediaSegment>, 
                                it[10] as SimpleItemModel?,
                                it[11] as SimpleItemModel?,
                                it[12] as MediaInfo,
                                it[13] as String
                            )
                        }
                    }
                    -122.toByte() -> {
                        // MediaSegment takes an already-decoded MediaSegmentType, a String and two
                        // Longs.
                        return (readValue(byteBuffer) as? List<Any?>)?.let {
                            MediaSegment(
                                it[0] as MediaSegmentType,
                                it[1] as String,
                                it[2] as Long,
                                it[3] as Long
                            )
                        }
                    }
                    -121.toByte() -> {
                        // AudioTrack takes six elements, and only the last String may be null.
                        return (readValue(byteBuffer) as? List<Any?>)?.let {
                            AudioTrack(
                                it[0] as String,
                                it[1] as String,
                                it[2] as String,
                                it[3] as Long,
                                it[4] as Boolean,
                                it[5] as String?
                            )
                        }
                    }
                    -120.toByte() -> {
                        // SubtitleTrack has the same layout as AudioTrack. Only the tag, -120
                        // versus -121, tells them apart.
                        return (readValue(byteBuffer) as? List<Any?>)?.let {
                            SubtitleTrack(
                                it[0] as String,
                                it[1] as String,
                                it[2] as String,
                                it[3] as Long,
                                it[4] as Boolean,
                                it[5] as String?
                            )
                        }
                    }
                    -119.toByte() -> {
                        // NativeMuxedAudioRow takes four non-null Strings.
                        return (readValue(byteBuffer) as? List<Any?>)?.let {
                            NativeMuxedAudioRow(
                                it[0] as String,
                                it[1] as String,
                                it[2] as String,
                                it[3] as String
                            )
                        }
                    }
                    -118.toByte() -> {
                        // NativeMuxedSubtitleRow has the same shape as the audio row,
                        // distinguished only by tag -118 versus -119.
                        return (readValue(byteBuffer) as? List<Any?>)?.let {
                            NativeMuxedSubtitleRow(
                                it[0] as String,
                                it[1] as String,
                                it[2] as String,
                                it[3] as String
                            )
                        }
                    }
                    -117.toByte() -> {
                        // Chapter takes two Strings followed by a Long.
                        return (readValue(byteBuffer) as? List<Any?>)?.let {
                            Chapter(
                                it[0] as String,
                                it[1] as String,
                                it[2] as Long
                            )
                        }
                    }
                    -116.toByte() -> {
                        // TrickPlayModel takes six Longs followed by a list of Strings at position
                        // 6.
                        return (readValue(byteBuffer) as? List<Any?>)?.let {
                            TrickPlayModel(
                                it[0] as Long,
                                it[1] as Long,
                                it[2] as Long,
                                it[3] as Long,
                                it[4] as Long,
                                it[5] as Long,
                                it[6] as List<String>
                            )
                        }
                    }
                    -115.toByte() -> {
                        // StartResult is a one-element list whose single value may be null. The
                        // writer always sends listOf(value.resultValue), so the list has length
                        // one even when that value is null.
                        return (readValue(byteBuffer) as? List<Any?>)?.let {
                            StartResult(it[0] as String?, 
                            )
                        }
                    }
                    -114.toByte() -> {
                        // PlaybackState takes three Longs followed by four Booleans, all non-null.
                        return (readValue(byteBuffer) as? List<Any?>)?.let {
                            PlaybackState(
                                it[0] as Long, 
                                it[1] as Long, 
                                it[2] as Long, 
                                it[3] as Boolean, 
                                it[4] as Boolean, 
                                it[5] as Boolean, 
                                it[6] as Boolean 
                            )
                        }
                    }
                    -113.toByte() -> {
                        // SubtitleSettings alternates Double and Long positions. Positions 0, 2, 5
                        // and 7 must have been encoded as floating values, because a whole number
                        // arrives as an integer type and fails the Double cast.
                        return (readValue(byteBuffer) as? List<Any?>)?.let {
                            SubtitleSettings(
                                it[0] as Double,
                                it[1] as Long, 
                                it[2] as Double,
                                it[3] as Long,
                                it[4] as Long,
                                it[5] as Double,
                                it[6] as Long,
                                it[7] as Double
                            )
                        }
                    }
                    -112.toByte() -> {
                        // TvGuideModel takes a channel list, two Longs and an optional
                        // GuideProgram. The channels were decoded through tag -111 and the program
                        // through tag -110.
                        return (readValue(byteBuffer) as? List<Any?>)?.let {
                            TvGuideModel(
                                it[0] as List<GuideChannel>, 
                                it[1] as Long, 
                                it[2] as Long, 
                                it[3] as GuideProgram?, 
                            )
                        }
                    }
                    -111.toByte() -> {
                        // GuideChannel's program list at position 3 already holds GuideProgram
                        // objects, since each element carried its own tag.
                        return (readValue(byteBuffer) as? List<Any?>)?.let {
                            GuideChannel(
                                it[0] as String,
                                it[1] as String,
                                it[2] as String?,
                                it[3] as List<GuideProgram>, 
                                it[4] as Boolean
                            )
                        }
                    }
                    -110.toByte() -> {
                        // GuideProgram takes three Strings, two Longs at positions 3 and 4, and
                        // three nullable Strings.
                        return (readValue(byteBuffer) as? List<Any?>)?.let {
                            GuideProgram(
                                it[0] as String,
                                it[1] as String,
                                it[2] as String,
                                it[3] as Long, 
                                it[4] as Long, 
                                it[5] as String?,
                                it[6] as String?,
                                it[7] as String?
                            )
                        }
                    }
                    else -> super.readValueOfType(type, byteBuffer)
                }
            }

            // Kind 6 decodes two single-field messages, tags -127 and -126.
            6 -> {
                return when (type.toInt()) {
                    -127.toByte() -> {
                        // ToggleMessage is read from a one-element list whose Boolean may be null.
                        return (readValue(byteBuffer) as? List<Any?>)?.let {
                            ToggleMessage(it[0] as Boolean?
                            )
                        }
                    }
                    -126.toByte() -> {
                        // IsEnabledMessage has the same shape as ToggleMessage and is told apart
                        // only by its tag.
                        return (readValue(byteBuffer) as? List<Any?>)?.let {
                            IsEnabledMessage(it[0] as Boolean?
                            )
                        }
                    }
                    else -> super.readValueOfType(type, byteBuffer)
                }
            }
            else -> {
                // Default table for any kind not listed above. It holds the model package types:
                // six enums and six list-encoded objects.
                return when (type.toInt()) {
                    -127.toByte() -> {
                        // Category lookup by code; null for unknown codes.
                        return (readValue(byteBuffer) as Long?)?.let { value ->
                            Category.entries.firstOrNull { it.code == value.toInt() }
                        }
                    }
                    -126.toByte() -> {
                        // Quality lookup; HealthFlags and Subscription receive this
                        // already-decoded value.
                        return (readValue(byteBuffer) as Long?)?.let { value ->
                            Quality.entries.firstOrNull { it.code == value.toInt() }
                        }
                    }
                    -125.toByte() -> {
                        // Mode lookup, consumed at position 0 of Binding.
                        return (readValue(byteBuffer) as Long?)?.let { value ->
                            Mode.entries.firstOrNull { it.code == value.toInt() }
                        }
                    }
                    -124.toByte() -> {
                        // Level lookup, consumed at position 7 of Session.
                        return (readValue(byteBuffer) as Long?)?.let { value ->
                            Level.entries.firstOrNull { it.code == value.toInt() }
                        }
                    }
                    -123.toByte()     -> {
                        // Role lookup, consumed at position 9 of Profile.
                        return (readValue(byteBuffer) as Long?)?.let { value ->
                            Role.entries.firstOrNull { it.code == value.toInt() }
                        }
                    }
                    -122.toByte() -> {
                        // Source lookup, consumed at position 8 of Session.
                        return (readValue(byteBuffer) as Long?)?.let { value ->
                            Source.entries.firstOrNull { it.code == value.toInt() }
                        }
                    }
                    -121.toByte() -> {
                        // HealthFlags takes five positions, all nullable. Position 0 is a Quality
                        // decoded through tag -126.
                        return (readValue(byteBuffer) as? List<Any?>)?.let {
                            HealthFlags(
                                it[0] as Quality?,
                                it[1] as Boolean?,
                                it[2] as Boolean?,
                                it[3] as Boolean?,
                                it[4] as Boolean?
                            )
                        }
                    }
                    -120.toByte() -> {
                        // Binding takes a nullable Mode and a nullable Long, matching the writer's
                        // listOf(value.mode, value.id).
                        return (readValue(byteBuffer) as? List<Any?>)?.let {
                            Binding(
                                it[0] as Mode?,
                                it[1] as Long?
                            )
                        }
                    }
                    -119.toByte() -> {
                        // Tick takes a single non-null Long, matching the writer's
                        // listOf(value.value).
                        return (readValue(byteBuffer) as? List<Any?>)?.let {
                            Tick(it[0] as Long)
                        }
                    }
                    -118.toByte() -> {
                        // Session takes nine elements, and only the first two Strings are
                        // required. The nested HealthFlags and Binding were decoded through their
                        // own tags.
                        return (readValue(byteBuffer) as? List<Any?>)?.let {
                            Session(
                                it[0] as String,
                                it[1] as String,
                                it[2] as Map<String?, Any?>?, 
                                it[3] as Long?,
                                it[4] as HealthFlags?,
                                it[5] as Binding?,
                                it[6] as String?,
                                it[7] as Level?,
                                it[8] as Source?
                            )
                        }
                    }
                    -117.toByte() -> {
                        // Profile takes ten elements, and positions 0, 1 and 2 are required. Its
                        // map at position 4 is cast without checking entry types.
                        return (readValue(byteBuffer) as? List<Any?>)?.let {
                            Profile(
                                it[0] as String,
                                it[1] as String,
                                it[2] as Long,
                                it[3] as Long?,
                                it[4] as Map<String?, Any?>?, 
                                it[5] as Long?,
                                it[6] as HealthFlags?,
                                it[7] as Binding?,
                                it[8] as String?,
                                it[9] as Role?
                            )
                        }
                    }
                    -116.toByte() -> {
                        // Subscription takes six elements, and only the first two Strings are
                        // required.
                        return (readValue(byteBuffer) as? List<Any?>)?.let {
                            Subscription(
                                it[0] as String,
                                it[1] as String,
                                it[2] as Map<String?, Any?>?, 
                                it[3] as Long?,
                                it[4] as Quality?,
                                it[5] as Boolean?
                            )
                        }
                    }
                    else -> super.readValueOfType(type, byteBuffer)
                }
            }
        }
    }
    
    /**
     * StandardMessageCodec calls this for top-level values and again for every list element and
     * map entry, so objects nested inside a payload are tagged too. Each custom branch writes a
     * tag byte and then recurses on the payload. Example: a Screensaver whose code is 2 becomes
     * byte 129 followed by a long-encoded 2.
     */
    override fun writeValue(stream: ByteArrayOutputStream, value: Any?) {
        // The branch chosen here must match the reader's kind. The same object written under a
        // kind that lacks it is passed to super unchanged instead of being tagged.
        when (kind) {
            // Kind 0 delegates every value to the base codec.
            0 -> {
                when (value) {
                    else -> super.writeValue(stream, value)
                }
            }
            // Kind 1 delegates every value as well.
            1 -> {
                when (value) {
                    else -> super.writeValue(stream, value)
                }
            }
            // Kind 2 writes tags 129 to 135, which the reader sees as -127 to -121. The is checks
            // test runtime classes, and the first match wins.
            2 -> {
                when (value) {
                    is Screensaver -> {
                        // stream.write keeps only the low 8 bits, so 129 goes out as the byte the
                        // reader interprets as -127.
                        stream.write(129)
                        // The code is widened to Long so the base codec writes a long, which is
                        // what the reader's as Long? cast expects.
                        writeValue(stream, value.code.toLong())
                    }
                    is VideoPlayerFit -> {
                        // VideoPlayerFit uses tag 130, read back as -126.
                        stream.write(130)
                        writeValue(stream, value.code.toLong())
                    }
                    is PlayerRotation -> {
                        // PlayerRotation uses tag 131; the same tag is written inside
                        // PlayerSettings' rotation list.
                        stream.write(131)
                        writeValue(stream, value.code.toLong())
                    }
                    is AutoNextType -> {
                        // AutoNextType uses tag 132, read back as -124.
                        stream.write(132)
                        writeValue(stream, value.code.toLong())
                    }
                    is PlayerOrientation -> {
                        // PlayerOrientation uses tag 133 and is written only as a standalone
                        // value.
                        stream.write(133)
                        writeValue(stream, value.code.toLong())
                    }
                    is SegmentType -> {
                        // SegmentType uses tag 134, read back as -122.
                        stream.write(134)
                        writeValue(stream, value.code.toLong())
                    }
                    is PlayerSettings -> {
                        // PlayerSettings.asList must produce the ten positions the reader casts,
                        // in that order.
                        stream.write(135)
                        writeValue(stream, value.asList())
                    }
                    else -> super.writeValue(stream, value)
                }
            }
            // Kind 3 writes tags 129 to 134.
            3 -> {
                when (value) {
                    is AuthPhase -> {
                        // AuthPhase uses tag 129; AuthSnapshot's first element is tagged with it
                        // as well.
                        stream.write(129)
                        writeValue(stream, value.code.toLong())
                    }
                    is BridgeState -> {
                        // BridgeState uses tag 130, read back as -126.
                        stream.write(130)
                        writeValue(stream, value.code.toLong())
                    }
                    is AuthSnapshot -> {
                        // AuthSnapshot's list must start with the AuthPhase, followed by its three
                        // String fields.
                        stream.write(131)
                        writeValue(stream, value.asList())
                    }
                    is PlaybackSource -> {
                        stream.write(132)
                        // PlaybackSource's list must hold its values at positions 0, 2, 3 and 1 in
                        // the constructor's parameter order, as the reader rebuilds it.
                        writeValue(stream, value.asList())
                    }
                    is ProviderBot -> {
                        stream.write(133)
                        // ProviderBot's list must be its Long followed by its String.
                        writeValue(stream, value.asList())
                    }
                    is DeliveryRef -> {
                        stream.write(134)
                        // DeliveryRef's list must hold its two Longs.
                        writeValue(stream, value.asList())
                    }
                    else -> super.writeValue(stream, value)
                }
            }
            // Kind 4 delegates every value.
            4 -> {
                when (value) {
                    else -> super.writeValue(stream, value)
                }
            }
            // Kind 5 writes tags 129 to 146.
            5 -> {
                when (value) {
                    is PlaybackType -> {
                        stream.write(129)
                        // PlaybackType codes are sent as Longs, both standalone and inside
                        // MediaInfo.
                        writeValue(stream, value.code.toLong())
                    }
                    is MediaSegmentType -> {
                        stream.write(130)
                        // MediaSegmentType uses tag 130 and is usually reached through
                        // MediaSegment's list.
                        writeValue(stream, value.code.toLong())
                    }
                    is SimpleItemModel -> {
                        stream.write(131)
                        // SimpleItemModel's list has six positions; PlayableData nests it at
                        // positions 0, 10 and 11.
                        writeValue(stream, value.asList())
                    }
                    is MediaInfo -> {
                        stream.write(132)
                        // This list is built inline, so its order is visible here. The
                        // playbackType element recurses and gets tag 129 before its code.
                        writeValue(stream, listOf(value.playbackType, value.videoInformation))
                    }
                    is PlayableData -> {
                        stream.write(133)
                        // PlayableData.asList must give the fourteen positions the reader expects.
                        // Its nested objects are tagged as they are written.
                        writeValue(stream, value.asList())
                    }
                    is MediaSegment -> {
                        stream.write(134)
                        // MediaSegment's list must be type, String and the two Longs, in that
                        // order.
                        writeValue(stream, value.toList())
                    }
                    is AudioTrack -> {
                        stream.write(135)
                        // AudioTrack's list has six positions, and the last may be null.
                        writeValue(stream, value.toList())
                    }
                    is SubtitleTrack -> {
                        stream.write(136)
                        // SubtitleTrack is written like AudioTrack but with tag 136.
                        writeValue(stream, value.toList())
                    }
                    is NativeMuxedAudioRow -> {
                        stream.write(137)
                        // NativeMuxedAudioRow's list must hold four Strings.
                        writeValue(stream, value.toList())
                    }
                    is NativeMuxedSubtitleRow -> {
                        stream.write(138)
                        // NativeMuxedSubtitleRow uses tag 138, read back as -118.
                        writeValue(stream, value.toList())
                    }
                    is Chapter -> {
                        stream.write(139)
                        // Chapter's list must be two Strings and a Long.
                        writeValue(stream, value.toList())
                    }
                    is TrickPlayModel -> {
                        stream.write(140)
                        // TrickPlayModel's list must be six Longs followed by the String list.
                        writeValue(stream, value.toList())
                    }
                    is StartResult -> {
                        stream.write(141)
                        // StartResult always sends a one-element list, so a null resultValue still
                        // reaches the reader as it[0].
                        writeValue(stream, listOf(value.resultValue))
                    }
                    is PlaybackState -> {
                        stream.write(142)
                        // PlaybackState's list must be three Longs then four Booleans.
                        writeValue(stream, value.asList())
                    }
                    is SubtitleSettings -> {
                        stream.write(143)
                        // SubtitleSettings' Double fields are written as doubles, which lets the
                        // reader's Double casts succeed.
                        writeValue(stream, value.asList())
                    }
                    is TvGuideModel -> {
                        stream.write(144)
                        // Channels and programs inside this list are tagged 145 and 146 as the
                        // base codec recurses through the elements.
                        writeValue(stream, value.toList())
                    }
                    is GuideChannel -> {
                        stream.write(145)
                        // GuideChannel's program list at position 3 is written element by element
                        // with tag 146.
                        writeValue(stream, value.toList())
                    }
                    is GuideProgram -> {
                        stream.write(146)
                        // GuideProgram uses tag 146, read back as -110.
                        writeValue(stream, value.toList())
                    }

                    else -> super.writeValue(stream, value)
                }
            }
            // Kind 6 writes tags 129 and 130.
            6 -> {
                when (value) {
                    is ToggleMessage -> {
                        stream.write(129)
                        // ToggleMessage is always sent as a one-element list, even when enable is
                        // null.
                        writeValue(stream, listOf(value.enable))
                    }
                    is IsEnabledMessage -> {
                        stream.write(130)
                        // IsEnabledMessage uses the same one-element shape, with tag 130.
                        writeValue(stream, listOf(value.enabled))
                    }
                    else -> super.writeValue(stream, value)
                }
            }
            else -> {
                // Default table, used for every kind not handled above. It writes tags 129 to 140.
                when (value) {
                    is Category -> {
                        stream.write(129)
                        // Category codes are sent as Longs to match the reader's lookup.
                        writeValue(stream, value.code.toLong())
                    }
                    is Quality -> {
                        stream.write(130)
                        // Quality uses tag 130, both standalone and inside HealthFlags and
                        // Subscription.
                        writeValue(stream, value.code.toLong())
                    }
                    is Mode -> {
                        stream.write(131)
                        // Mode uses tag 131, read back as -125.
                        writeValue(stream, value.code.toLong())
                    }
                    is Level -> {
                        stream.write(132)
                        // Level uses tag 132, nested in Session at position 7.
                        writeValue(stream, value.code.toLong())
                    }
                    is Role -> {
                        stream.write(133)
                        // Role uses tag 133, nested in Profile at position 9.
                        writeValue(stream, value.code.toLong())
                    }
                    is Source -> {
                        stream.write(134)
                        // Source uses tag 134, nested in Session at position 8.
                        writeValue(stream, value.code.toLong())
                    }
                    is HealthFlags -> {
                        stream.write(135)
                        // HealthFlags' list must put its Quality first, followed by the four
                        // Booleans.
                        writeValue(stream, value.asList())
                    }
                    is Binding -> {
                        stream.write(136)
                        // Binding's list is built inline as mode then id, and either may be null.
                        writeValue(stream, listOf(value.mode, value.id))
                    }
                    is Tick -> {
                        stream.write(137)
                        // Tick sends its single value in a one-element list.
                        writeValue(stream, listOf(value.value))
                    }
                    is Session -> {
                        stream.write(138)
                        // Session.asList must produce the nine positions the reader casts.
                        writeValue(stream, value.asList())
                    }
                    is Profile -> {
                        stream.write(139)
                        // Profile.asList must produce ten positions, with its Role last.
                        writeValue(stream, value.asList())
                    }
                    is Subscription -> {
                        stream.write(140)
                        // Subscription.asList must produce six positions, with Quality at position
                        // 4.
                        writeValue(stream, value.asList())
                    }
                    else -> super.writeValue(stream, value)
                }
            }
        }
    }
}
