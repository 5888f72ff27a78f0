/*
 * Runs one of twenty small actions picked by impl, casting the untyped arg1 and arg2 to whatever
 * that action needs. The branches share no state, and each reads only the two constructor
 * arguments. Some branches return a computed value: a holder, a boolean, a slot path, a name map
 * or a list. Others launch coroutines, drive the player, pass a value on, or write into an object
 * given as arg1, and return true or Unit.
 */
package app.thunk

import actions.ActionHolder

import composition.GroupLayout
import androidx.compose.runtime.State
import composition.PendingAction
import composition.SlotWrapper
import composition.ValueRecorder

import counters.CountHolder
import embedding.BridgeState
import embeddinghandlers.EventHandler
import hashing.HashSlotSet
import inspection.CompositionInspector
import inspection.ContainerInfo
import inspection.SlotPathResult
import keysets.KeysetBuilderGcm
import locals.LocalDefinitions
import modifiers.LayoutElementNode
import modifiers.OutlineNode
import nodes.NodeDrawScope
import nodes.NodeLookup
import patterns.TextMatcher
import registry.TypeEntry
import saved.SavedEntry
import saved.SavedValue
import sheet.SheetController
import sheet.SheetHandle
import sheet.SheetPosition
import sheet.SheetTask
import sheettasks.HandleTask
import slotpaths.SlotPaths
import streams.ValueSink
import unnamed.Chapter
import unnamed.GuideProgram
import unnamed.MediaSegment

import androidx.media3.exoplayer.ExoPlayer

import java.util.ArrayList
import java.util.LinkedHashMap

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.SerializationException

/** Bundles several small actions; [impl] selects which one [invoke] runs. */
class DispatchingThunk(
    val arg1: Any?,
    val arg2: Any?,
    val impl: Int,
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Any impl value above 18 falls to the final branch, so a wrong selector surfaces as a
        // cast failure there rather than a no-op.
        return when (impl) {
            0 -> {
                SavedStateHolder(arg1 as SavedEntry, emptyMap(), arg2 as SavedValue)
            }
            1 -> {
                arg1 as SheetController
                // The sheet task is launched only when the drag state accepts the partially
                // expanded position.
                if (arg1.dragState.canChangeTo(SheetPosition.PartiallyExpanded) as Boolean) {
                    (arg2 as CoroutineScope).launch(block = SheetTask(arg1, null, 7))
                }
                // True is returned whether or not the task was launched.
                true
            }
            2 -> {
                (arg1 as CoroutineScope).launch(block = HandleTask((arg2 as SheetHandle), null, 0))
                true
            }
            3 -> {
                (arg1 as MediaSegment?)?.let { segment -> (arg2 as ExoPlayer).seekTo(segment.end) }
                Unit
            }
            4 -> {
                val exoPlayer = arg1 as ExoPlayer
                // This toggles playback, but the callback in arg2 runs only on the pause path.
                if (exoPlayer.isPlaying) {
                    exoPlayer.pause()
                    (arg2 as () -> Any?).invoke()
                } else {
                    exoPlayer.play()
                }
                Unit
            }
            5 -> {
                (arg1 as (Chapter) -> Any?)(arg2 as Chapter)
                Unit
            }
            6 -> {
                (arg1 as KeysetBuilderGcm).counter.let {
                    it as CountHolder
                    // The pending action runs only while the counter reads zero; any other count
                    // leaves it untouched.
                    if (it.get() == 0) (arg2 as PendingAction).invoke()
                }
            }
            7 -> {
                val set = arg1 as HashSlotSet
                val recorder = arg2 as ValueRecorder
                val elements = set.elements
                val metadata = set.metadata
                // The last metadata word is left out of the scan; with three words, lastIndex is 1
                // and words 0 and 1 are read, while fewer than two words skip the loop entirely.
                val lastIndex = metadata.size - 2
                // Walks the control bytes eight at a time and records every occupied slot.
                if (lastIndex >= 0) {
                    var index = 0
                    while (true) {
                        var word = metadata[index]
                        // A word for which this mask test equals the full mask is passed over with
                        // no per-byte check.
                        if ((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                            // Count is 8 for every word before lastIndex and 7 for lastIndex
                            // itself; with index 1 and lastIndex 1, the difference 0 inverts to
                            // -1, whose top bit shifted down gives 1.
                            val count = 8 - (index - lastIndex).inv().ushr(31)
                            for (offset in 0 until count) {
                                // A byte below 128 records the element at word index times eight
                                // plus offset; word 2, byte 3 gives element 19.
                                if ((word and 0xffL) < 128L) {
                                    recorder.record(elements[(index shl 3) + offset])
                                }
                                word = word shr 8
                            }
                            // Only the final word yields fewer than eight bytes, so this ends the
                            // scan once that word is checked.
                            if (count != 8) {
                                break
                            }
                        }
                        // This also ends the scan when the final word was skipped by the mask
                        // test.
                        if (index == lastIndex) {
                            break
                        }
                        index++
                    }
                }
                Unit
            }
            8 -> {
                arg2.let {
                    it as State<GuideProgram?>
                    // The state's value wins, and arg1 serves as the fallback only while that
                    // value is null.
                    it.value ?: (arg1 as GuideProgram?)
                }
            }
            9 -> {
                // The result is true only when both states hold false.
                arg1 as State<Boolean>
                arg2 as State<Boolean>
                (!arg1.value && !arg2.value)
            }
            10 -> {
                // A payload that is already a result, a failure too, is handed on as it is.
                (arg1 as (Result<Any?>) -> Any?).invoke(if (arg2 is Result<*>) arg2 as Result<Any?> else Result.success(arg2))
                Unit
            }
            11 -> {
                (arg1 as TextMatcher).check(arg2 as CharSequence)
            }
            12 -> {
                // The single-element list pairs the entry in arg1 with the class reference in
                // arg2.
                val entry = Pair(arg1 as TypeEntry, arg2 as kotlin.jvm.internal.ClassReference)
                listOf(entry)
            }
            13 -> {
                (arg1 as ActionHolder).onAction = (arg2 as () -> Any?)
                Unit
            }
            14 -> {
                val slotTable = (arg1 as CompositionInspector).composition.slotStore
                val reader = slotTable.openReader()
                // Finds the first group whose object key or one of its slots holds arg2.
                val container = try {
                    var found: ContainerInfo? = null
                    var group = 0
                    outer@ while (group < slotTable.groupCount) {
                        if (reader.hasObjectAt(group)) {
                            val groupObject = reader.objectAt(group)
                            // Matching is by identity, either on the group object itself or on the
                            // value inside a SlotWrapper; a hit here records a null slot.
                            if (groupObject === arg2 || (groupObject as? SlotWrapper)?.value === arg2) {
                                found = ContainerInfo(group, null)
                                break
                            }
                        }
                        // A group's slots run from its computed start to the fifth int of the next
                        // group's five-int record, or to the reader's slot count for the last
                        // group.
                        val slotsStart = GroupLayout.slotStart(reader.groups, group)
                        val slotsEnd = if (group + 1 < reader.groupCount)
                            reader.groups[(group + 1) * 5 + 4]
                        else
                            reader.slotCount
                        for (position in 0 until slotsEnd - slotsStart) {
                            val slot = reader.slotAt(group, position)
                            if (slot === arg2 || (slot as? SlotWrapper)?.value === arg2) {
                                found = ContainerInfo(group, position)
                                // Breaking the outer label stops both loops at the first match, so
                                // earlier groups win.
                                break@outer
                            }
                        }
                        group++
                    }
                    found
                } finally {
                    // The reader is closed even when a cast or read throws during the search.
                    reader.close()
                }
                if (container != null) {
                    val groupIndex = container.group
                    val slotIndex = container.slot
                    // Path collection opens its own reader, which is closed the same way.
                    val pathReader = slotTable.openReader()
                    val path = try {
                        SlotPaths.collectPath(pathReader, groupIndex, slotIndex)
                    } finally {
                        pathReader.close()
                    }
                    // The composition's prefix is prepended to the collected path; no match yields
                    // an empty path.
                    return (SlotPathResult(((arg1 as CompositionInspector).composition.pathPrefix() + path)))
                } else {
                    return (SlotPathResult(emptyList()))
                }
            }
            15 -> {
                // Each alternative name maps to the index of the element that declares it, kept in
                // insertion order.
                val map = LinkedHashMap<String, Int>()
                var i = 0
                (arg2 as Json).configuration.namingStrategy
                val elementCount = (arg1 as SerialDescriptor).elementsCount
                while (i < elementCount) {
                    // i is advanced first, so i - 1 is the element being read throughout the body.
                    i = i + 1
                    val annotations = (arg1 as SerialDescriptor).getElementAnnotations(i - 1)
                    val listBuilder = ArrayList<JsonNames>()
                    val iterator = annotations.iterator()
                    while (iterator.hasNext()) {
                        val value = iterator.next()
                        if (value is JsonNames) {
                            listBuilder.add(value)
                        }
                    }
                    // An element with no JsonNames annotation, or with more than one, adds no
                    // names.
                    val serialNameAnn = listBuilder.singleOrNull()
                    if (serialNameAnn != null) {
                        for (name in serialNameAnn.names) {
                            val entity =
                                if ((arg1 as SerialDescriptor).kind == SerialKind.ENUM) "enum value" else "property"
                            // A name already taken throws and names both elements; "x" on element
                            // 0 and again on element 2 fails on element 2.
                            if (map.containsKey(name)) {
                                throw SerializationException(
                                    "The suggested name '$name' for $entity ${
                                        (arg1 as SerialDescriptor).getElementName(i - 1)
                                    } is already one of the names for $entity ${(arg1 as SerialDescriptor).getElementName(
                                        map.getValue(name))
                                    } in $arg1"
                                )
                            }

                            map.put(name, i - 1)
                        }
                    }
                }

                // An empty result is returned as emptyMap rather than the mutable map.
                if (map.isEmpty()) emptyMap() else map
            }
            16 -> {
                // The handler stored on the bridge state receives arg2 as its event.
                arg1 as BridgeState
                (arg1.handler as EventHandler).handle(arg2 as io.flutter.embedding.android.a_2)
                Unit
            }
            // arg2 is passed to the sink as it is, with no cast.
            17 -> {
                (arg1 as ValueSink).offer(arg2)
                Unit
            }
            18 -> {
                arg2 as NodeDrawScope
                arg1 as OutlineNode
                // The outline is recomputed from the shape using the canvas size and layout
                // direction, with the draw scope itself passed as the third argument.
                arg1.outline = (arg1.shape.createOutline(arg2.canvasState.size(), arg2.layoutDirection, arg2))
                Unit
            }
            else -> {
                // The looked-up value is written into the ref's element, where the caller reads it
                // after invoke returns.
                arg2 as LayoutElementNode
                (arg1 as Ref.ObjectRef<Any?>).element = (NodeLookup.read(arg2, LocalDefinitions.key))
                Unit
            }
        }
    }
}
