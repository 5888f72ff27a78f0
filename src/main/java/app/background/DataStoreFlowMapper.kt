/*
 * Converts each value of one upstream flow into a single typed result for downstream, picking the
 * conversion by the integer kind fixed at construction. Each emit casts the value to the type that
 * kind expects, reads one field, substitutes a default when it is null, and forwards the result; a
 * value of the wrong type throws ClassCastException. Kind 0 unwraps DataStore states, kinds 1–20
 * handle events, player settings, playback state or playable data, and any other kind reads a
 * session id from Preferences.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.background

import app.events.Event
import unnamed.AutoNextType
import unnamed.PlayableData
import unnamed.PlaybackState
import unnamed.PlaybackType
import unnamed.PlayerSettings
import unnamed.Screensaver
import unnamed.VideoPlayerFit
import androidx.datastore.preferences.core.Preferences
import com.google.firebase.sessions.FirebaseSessionDataKeys
import com.google.firebase.sessions.FirebaseSessionsData
import com.google.firebase.sessions.SessionDatastore
import androidx.compose.ui.graphics.Color
import androidx.datastore.core.Data
import androidx.datastore.core.Final
import androidx.datastore.core.ReadException
import androidx.datastore.core.State as DataStoreState
import androidx.datastore.core.UnInitialized
import kotlinx.coroutines.flow.FlowCollector
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/*
     Maps each upstream value according to [kind] and passes the result on to [downstream].
 */
class DataStoreFlowMapper(@JvmField val downstream: FlowCollector<Any?>, @JvmField val kind: Int): FlowCollector<Any?> {
    /**
     * Ignores store and fixes kind at 21, which falls through to the else branch: it reads
     * SESSION_ID from a non-null Preferences and wraps it in FirebaseSessionsData.
     */
    constructor(downstream: FlowCollector<Any?>, store: SessionDatastore) : this(downstream, 21)

    /**
     * Kind is not range-checked, so any value outside 0..20 reaches the else branch, which needs a
     * non-null Preferences.
     */
    override suspend fun emit(value: Any?) { when (kind) {
        // Only Data carries a value to forward; ReadException rethrows its stored failure to the
        // collector, and Final or UnInitialized end the flow with IllegalStateException.
        0 -> when (val state = value as DataStoreState<*>?) {
            is Final<*>, is UnInitialized -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            is ReadException<*> -> throw state.readException
            is Data<*> -> downstream.emit(state.value)
            else -> throw NoWhenBranchMatchedException()
        }
        // Filters rather than maps: non-Event values, null included, are dropped and nothing is
        // emitted.
        1 -> if (value as? Event != null) downstream.emit(value)
        // A null value or missing mediaInfo compares null with TV and emits false.
        2 -> downstream.emit((value as PlayableData?)?.mediaInfo?.playbackType == PlaybackType.TV)
        3 -> downstream.emit((value as PlayerSettings?)?.skipTypes ?: emptyMap<String, Int>())
        // A missing value falls back to 1 ms; for example skipForward 10000 emits a 10-second
        // Duration.
        4 -> downstream.emit(((value as PlayerSettings?)?.skipForward ?: 1L).toDuration(DurationUnit.MILLISECONDS))
        5 -> downstream.emit(((value as PlayerSettings?)?.skipBackward ?: 1L).toDuration(DurationUnit.MILLISECONDS))
        // Stays null when settings or themeColor are absent.
        6 -> downstream.emit((value as PlayerSettings?)?.themeColor?.let { color -> Color(color) })
        7 -> downstream.emit((value as PlayerSettings?)?.autoNextType ?: AutoNextType.OFF)
        8 -> downstream.emit((value as PlayerSettings?)?.acceptedOrientations ?: emptyList<String>())
        9 -> downstream.emit((value as PlayerSettings?)?.fillScreen ?: false)
        // WIDTH shares 1 with FIXED_WIDTH, and ORIGINAL and null share 0 with FIT.
        10 -> downstream.emit(when ((value as PlayerSettings?)?.videoFit) {
            VideoPlayerFit.FILL -> 3
            VideoPlayerFit.FIT -> 0
            VideoPlayerFit.ZOOM -> 4
            VideoPlayerFit.FIXED_WIDTH -> 1
            VideoPlayerFit.FIXED_HEIGHT -> 2
            VideoPlayerFit.WIDTH -> 1
            VideoPlayerFit.ORIGINAL -> 0
            null -> 0
        })
        11 -> downstream.emit((value as PlayerSettings?)?.screensaver ?: Screensaver.None)
        // Passes the state through unchanged, null included.
        12 -> downstream.emit(value as PlaybackState?)
        // Defaults to true, so an absent state reads as buffering.
        13 -> downstream.emit((value as PlaybackState?)?.buffering ?: true)
        14 -> downstream.emit((value as PlaybackState?)?.position ?: 0L)
        15 -> downstream.emit((value as PlaybackState?)?.duration ?: 0L)
        16 -> downstream.emit((value as PlaybackState?)?.playing ?: false)
        // No default here or on the next line, so null can reach downstream.
        17 -> downstream.emit((value as PlayableData?)?.chapters)
        18 -> downstream.emit((value as PlayableData?)?.nextVideo)
        19 -> downstream.emit((value as PlayableData?)?.subtitleTracks ?: emptyList<String>())
        20 -> downstream.emit((value as PlayableData?)?.audioTracks ?: emptyList<String>())
        else -> downstream.emit(FirebaseSessionsData((value as Preferences).get(FirebaseSessionDataKeys.SESSION_ID) as String?))
    }
}}
