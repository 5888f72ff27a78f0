/*
 * Collects unrelated static helpers in the companion: HTTP status-line and TLS-name parsing, ASS
 * subtitle header building, ASCII case folding and comparison, nullable Parcel values, coroutine
 * channel selection, cursor column lookup, IconCompat field access, vector group building and
 * single-line text measurement. The composables among them drive the Composer directly: each opens
 * a restart group, folds change checks into a dirty mask of three bits per parameter with bit 0 as
 * the force flag, skips when every field reads unchanged, keeps objects in remembered slots inside
 * keyed replace groups, and stores a restart block that calls it again. In the guide, channelRow
 * builds one channel's row and calls programCell once per program.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.google.common.util.concurrent

import actions.ProgramClickAction

import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.graphics.Path
import android.net.Uri
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.text.InputFilter
import android.util.Log
import android.view.View

import androidx.compose.foundation.layout.SizeModifiers
import androidx.compose.ui.platform.LocalView
import popup.DialogParametersUpdate
import androidx.media3.common.Format

import animation.Easings
import animation.InfiniteAnimations
import animation.TweenSpecification

import androidx.emoji2.text.MetadataRepo

import channels.ArrayChannel
import channels.ChannelDefaults
import channels.DroppingChannel
import kotlinx.coroutines.channels.BufferOverflow


import app.player.ui2.ToggleChipContent
import app.player.ui2.ToggleChipRestart

import draw.DrawModifiers

import drawables.SkipIcons

import app.cyneren.HeaderLambda
import app.cyneren.ProgramsSingletons
import app.cyneren.Dimens
import app.cyneren.ProgramRow
import app.cyneren.CardLambda

import androidx.compose.ui.focus.FocusRequester

import androidx.compose.ui.text.font.FontFamily.Resolver as FontResolver
import font.FontWeights

import foundation.BorderElement
import androidx.compose.foundation.ScrollState

import androidx.compose.ui.geometry.Rect

import graphics.GraphicsFunctions
import graphics.SolidBrush

import app.backgroundtasks.VideoPlaybackUpdater

import helpers.Extensions

import icons.IconApi28

import input.BoundedNode

import androidx.compose.runtime.internal.ComposableLambda
import lambdas.ComposableBlocks

import layout.BoxAlign
import layout.ClockRestart
import layout.HeightModifiers
import layout.Paddings

import material.IconComponent
import material.ModifierContent
import material.PaletteLocal
import material.ShapeSet
import material.ShapesLocal
import material.TextComponent
import material.ThemeValues
import material.TimeLabelLambda
import material.TypeScale
import material.TypeScaleLocal

import measure.ContentRestart
import androidx.compose.ui.layout.MeasurePolicy

import okhttp3.Protocol
import okhttp3.TlsVersion

import node.LayoutCoordinator

import paragraph.IntrinsicsInfo

import platform.DialogRestart
import platform.PlatformLocals
import platform.StateContentLambda

import player.ClockTicker
import player.SkipBadgeRestart

import popup.DialogDisposer
import popup.DialogHost
import androidx.compose.ui.window.DialogProperties
import popup.EmptyLayout
import popup.UuidFactory

import presets.PresetAction

import okhttp3.internal.http.StatusLine

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import runtime.RuntimeCalls

import saveable.Saveables

import shape.RoundedShapes

import surfaces.ClickableSurface

import androidx.compose.ui.text.AnnotatedString
import text.LayoutCacheKey
import text.LayoutInput
import text.LayoutResult
import text.ParagraphLayout
import text.StyleDefaults
import text.TextMeasuring
import text.TextStyleSpec
import androidx.compose.ui.text.TextStyle

import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.foundation.layout.Arrangement

import unit.ConstraintsBuilder
import unit.ConstraintsReader
import androidx.compose.ui.unit.LayoutDirection
import unit.DpMath
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.Density

import unnamed.GuideChannel
import unnamed.GuideProgram
import unnamed.SharedCalls
import unnamed.SharedHelpers

import util.ComposeHelpers

import vector.GroupData
import vector.GroupNode
import vector.NodeData
import vector.PathData
import androidx.compose.ui.graphics.vector.ImageVector

import java.lang.reflect.InvocationTargetException
import java.net.ProtocolException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

import kotlin.math.ceil
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * kind is fixed at construction; 22 is the only value tested in this class, and every other value
 * keeps Object's identity-based toString and hashCode.
 */
abstract class UiUtils(@JvmField val kind: Int) {

    /**
     * For kind 22 the hash comes from the simple class name, so all instances of one subclass hash
     * alike. Other kinds keep identity hashing.
     */
    override fun hashCode(): Int {
        return when (kind) {
            22 -> toString().hashCode()
            else -> super.hashCode()
        }
    }

    override fun toString(): String {
        return when (kind) {
            // simpleName is null for anonymous classes, so kind 22 needs a named subclass.
            22 -> this::class.simpleName!!
            else -> super.toString()
        }
    }

    /**
     * None of these five abstract members is called in this class; each subclass supplies its own
     * handling.
     */
    abstract fun onLoaded(record: MetadataRepo)

    abstract fun setAllCaps(value: Boolean)

    abstract fun setEnabled(value: Boolean)

    abstract fun getFilters(filters: Array<InputFilter>): Array<InputFilter>

    abstract fun onFailed(throwable: Throwable)

    companion object {
        // Process-wide and mutable, null until some caller stores an icon; nothing in this class
        // reads or writes it.
        @JvmField
        var cachedIcon: ImageVector? = null

        // Parses an HTTP response's first line into protocol, code and message, and every
        // malformed case ends in ProtocolException. Examples: "HTTP/1.0 404 Not Found" gives
        // HTTP_1_0, 404 and "Not Found"; "HTTP/1.1 204" gives HTTP_1_1, 204 and an empty message;
        // "HTTP/2 200" and "HTTP/1.1 200OK" both throw.
        @JvmStatic
        @Throws(ProtocolException::class)
        fun parseStatusLine(statusLine: String): StatusLine {
            // The default stands for "HTTP/1.0" and for the ICY form, so an ICY response is
            // reported as HTTP_1_0.
            var protocol = Protocol.HTTP_1_0
            val codeStart: Int
            // Accepts "HTTP/1.x NNN msg" and the "ICY NNN msg" form. "HTTP/1.1 200 OK" has its
            // code at 9..12 and message "OK"; "ICY 200 OK" has its code at 4..7.
            if (statusLine.startsWith("HTTP/1.")) {
                codeStart = 9
                // The length test runs first, so indices 7 and 8 exist before they are read.
                if (statusLine.length < 9 || statusLine[8] != ' ') {
                    throw ProtocolException("Unexpected status line: ".plus(statusLine))
                }
                // Only minor versions 0 and 1 are accepted; any other character, digit or not,
                // throws.
                val minorVersion = statusLine[7] - '0'
                if (minorVersion != 0) {
                    if (minorVersion != 1) {
                        throw ProtocolException("Unexpected status line: ".plus(statusLine))
                    }
                    protocol = Protocol.HTTP_1_1
                }
            } else {
                if (!statusLine.startsWith("ICY ")) {
                    throw ProtocolException("Unexpected status line: ".plus(statusLine))
                }
                codeStart = 4
            }
            val codeEnd = codeStart + 3
            // "HTTP/1.1 20" passes the first length test at 11 characters, but falls short of
            // codeEnd 12 and throws here before any digit is parsed.
            if (statusLine.length < codeEnd) {
                throw ProtocolException("Unexpected status line: ".plus(statusLine))
            }
            val code: Int
            try {
                // Exactly three characters form the code. A non-numeric field is reported as a
                // ProtocolException, not a NumberFormatException.
                code = statusLine.substring(codeStart, codeEnd).toInt()
            } catch (e: NumberFormatException) {
                throw ProtocolException("Unexpected status line: ".plus(statusLine))
            }
            val message: String
            // A line that ends right after the code gives an empty message; otherwise a single
            // space must follow the code.
            if (statusLine.length > codeEnd) {
                if (statusLine[codeEnd] != ' ') {
                    throw ProtocolException("Unexpected status line: ".plus(statusLine))
                }
                // codeStart + 4 skips the three digits and the space.
                message = statusLine.substring(codeStart + 4)
            } else {
                message = ""
            }
            // The message keeps everything after the one required space, further spaces included:
            // "HTTP/1.1 200  OK" yields " OK".
            return StatusLine(protocol, code, message)
        }

        // Builds the header of an ASS subtitle track from the format's first two initialization
        // data blocks: block 0 supplies the Format line and block 1 the header text, both decoded
        // as UTF-8.
        @JvmStatic
        fun assHeader(format: Format, useSecondBlock: Boolean): ByteArray {
            if (useSecondBlock) {
                // Only the second block is returned, with the event section appended when it ends
                // in a zero byte.
                return fixAssHeader(format.initializationData[1])
            }
            // Block 0 is used whole as the replacement line, including any line break it carries.
            val formatLine = String(format.initializationData[0], Charsets.UTF_8)
            formatLine.startsWith("Format:")
            // The header passes through o first, so a zero-terminated header gains an [Events]
            // section with a default Format line before the search below.
            val header = String(fixAssHeader(format.initializationData[1]), Charsets.UTF_8)
            val lines = header.lines().toMutableList()
            // Only the first line starting with [Events] counts; a header without one comes back
            // re-joined with its lines unchanged.
            val eventsIndex = lines.indexOfFirst { it.startsWith("[Events]") }
            if (eventsIndex >= 0) {
                // Example: block 1 "[Script Info]\n[Events]\nFormat: A, B" with block 0 "Format:
                // X, Y" gives "[Script Info]\n[Events]\nFormat: X, Y"; if the line after [Events]
                // does not begin with Format:, nothing is replaced.
                val formatIndex = eventsIndex + 1
                // The line after "[Events]" gets the format line of the first block
                if (lines.getOrNull(formatIndex)?.startsWith("Format:") == true) {
                    lines[formatIndex] = formatLine
                }
            }
            // lines() also splits on "\r\n" and "\r", so every line ending comes back as "\n".
            return lines.joinToString("\n").toByteArray(Charsets.UTF_8)
        }

        // A NaN edge becomes 0, and an edge past the Int range clamps to Int.MIN_VALUE or
        // Int.MAX_VALUE, as Math.round(float) is defined.
        @JvmStatic
        fun roundToIntRect(rect: Rect): IntRect {
            // Each edge is rounded on its own with Math.round, halves going up: 1.5 gives 2 and
            // -1.5 gives -1. The rounded width can therefore differ from the rounded float width
            // by one.
            return IntRect(
                Math.round(rect.left),
                Math.round(rect.top),
                Math.round(rect.right),
                Math.round(rect.bottom)
            )
        }

        // ASCII-only lower casing
        @JvmStatic
        fun toLowerCaseAscii(text: String): String {
            // Example: "aBc" scans past a, finds B at index 1, copies the chars and flips only B,
            // returning a new "abc"; "abc1" and the empty string come back as the same instance.
            val length = text.length
            var i = 0
            // The string is copied only once a letter needing change is found. Input with none is
            // returned as the same instance.
            while (i < length) {
                val charAt = text[i]
                if (charAt >= 'A' && charAt <= 'Z') {
                    val chars = text.toCharArray()
                    // The inner loop continues from the first hit, so earlier characters, already
                    // known unchanged, are not rechecked.
                    while (i < length) {
                        val c = chars[i]
                        if (c >= 'A' && c <= 'Z') {
                            // Flipping bit 0x20 switches case: 'A' (0x41) becomes 'a' (0x61).
                            // Non-ASCII letters are left as they are.
                            chars[i] = (c.code xor 0x20).toChar()
                        }
                        i++
                    }
                    return String(chars)
                }
                i++
            }
            return text
        }

        // ASCII-only upper casing
        @JvmStatic
        fun toUpperCaseAscii(text: String): String {
            // Mirror of the lower-case helper: "Ab" becomes "AB" with one copy starting at index
            // 1, "AB" is returned as it is, and letters outside a to z, such as é, stay as they
            // are.
            val length = text.length
            var i = 0
            while (i < length) {
                val charAt = text[i]
                if (charAt >= 'a' && charAt <= 'z') {
                    val chars = text.toCharArray()
                    while (i < length) {
                        val c = chars[i]
                        if (c >= 'a' && c <= 'z') {
                            // Same bit flip in the other direction: 'a' (0x61) becomes 'A' (0x41).
                            chars[i] = (c.code xor 0x20).toChar()
                        }
                        i++
                    }
                    return String(chars)
                }
                i++
            }
            return text
        }

        // flags go straight to the value's own writeToParcel; a null value writes only the 0 and
        // nothing after it.
        @JvmStatic
        fun writeNullableParcelable(parcel: Parcel, parcelable: Parcelable?, flags: Int) {
            if (parcelable != null) {
                // Writes a presence flag of 1 or 0 before the value. h reads the same flag, so the
                // two must stay in step.
                parcel.writeInt(1)
                parcelable.writeToParcel(parcel, flags)
                return
            }
            parcel.writeInt(0)
        }

        // Chooses between the two channel shims from a capacity, an overflow policy and a mask.
        // Examples: (5, DROP_OLDEST, 0) gives DroppingChannel(5, DROP_OLDEST); (5, SUSPEND, 1) has
        // its capacity forced to 0 and gives ArrayChannel(0); (-2, DROP_LATEST, 2) is forced to
        // SUSPEND and gives ArrayChannel with ChannelDefaults.defaultCapacity.
        @JvmStatic
        fun createChannel(capacity: Int, onBufferOverflow: BufferOverflow?, mask: Int): ArrayChannel {
            var size = capacity
            // A null policy fails every SUSPEND test below: with capacity 5 it reaches
            // DroppingChannel(5, null), which that shim turns into SUSPEND, and with capacity -1
            // it throws unless mask bit 2 has replaced it.
            var overflow = onBufferOverflow
            // Mask bit 1 forces capacity 0 and bit 2 forces SUSPEND, overriding the given
            // arguments.
            if ((mask and 1) != 0) {
                size = 0
            }
            if ((mask and 2) != 0) {
                overflow = BufferOverflow.SUSPEND
            }
            // Special capacities: -2 takes ChannelDefaults.defaultCapacity, -1 is the conflated
            // case named in the message, 0 has no buffer, and Int.MAX_VALUE is unbounded. Any
            // other value is a buffer of that size.
            return if (size != -2) {
                if (size != -1) {
                    if (size != 0) {
                        if (size != Int.MAX_VALUE) {
                            if (overflow == BufferOverflow.SUSPEND) {
                                ArrayChannel(size)
                            } else {
                                DroppingChannel(size, overflow)
                            }
                        } else {
                            // An unbounded buffer ignores the overflow policy.
                            ArrayChannel(Int.MAX_VALUE)
                        }
                    } else if (overflow == BufferOverflow.SUSPEND) {
                        ArrayChannel(0)
                    } else {
                        // A zero capacity with a dropping policy becomes a one-slot dropping
                        // channel.
                        DroppingChannel(1, overflow)
                    }
                } else {
                    if (overflow != BufferOverflow.SUSPEND) {
                        // Conflated is always one slot with drop-oldest, so any policy other than
                        // SUSPEND is rejected.
                        throw IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow")
                    }
                    // One slot that keeps the newest element and drops the older one.
                    DroppingChannel(1, BufferOverflow.DROP_OLDEST)
                }
            } else if (overflow == BufferOverflow.SUSPEND) {
                ArrayChannel(ChannelDefaults.defaultCapacity)
            } else {
                // Default capacity with a dropping policy gets a single slot, not the default
                // size.
                DroppingChannel(1, overflow)
            }
        }

        // Shows a ticking time box. Defaults bit 1 replaces the modifier with Modifier.Companion;
        // the restart block gets the same defaults and the replaced modifier, so a restart keeps
        // that choice.
        @JvmStatic
        fun clock(modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) {
            var current = modifier
            // This key and the replace-group keys below identify this call's groups in the slot
            // table; changing one discards the state remembered under it.
            composer.startRestartGroup(1846552653)
            val useDefault = defaults and 1
            // With the default flag set, the argument counts as unchanged. Skipping needs the low
            // two bits to be exactly 2, meaning unchanged with the force bit clear.
            if (((if (useDefault != 0) changed or 6 else (if (composer.changed(current)) 4 else 2) or changed) and 3) == 2 &&
                composer.canSkip()
            ) {
                composer.skipToGroupEnd()
            } else {
                // The default replaces whatever modifier was passed.
                if (useDefault != 0) {
                    current = Modifier.Companion
                }
                composer.startReplaceGroup(1491812215)
                // rememberedValue gives Composer.Empty for a slot that no earlier composition
                // wrote, the test every lazily filled slot in this file relies on.
                var timeSlot = composer.rememberedValue()
                val empty = Composer.Empty
                if (timeSlot === empty) {
                    // The start time is captured once and kept in a remembered state that the
                    // ticker receives.
                    val currentTimeMillis = System.currentTimeMillis()
                    timeSlot = mutableLongStateOf(currentTimeMillis)
                    composer.updateRememberedValue(timeSlot)
                }
                val now = timeSlot as MutableLongState
                composer.end(false)
                composer.startReplaceGroup(1491815100)
                var tickerSlot = composer.rememberedValue()
                if (tickerSlot === empty) {
                    // Built once, and given the same state object that the clock reads, so
                    // whatever it writes to that state shows up here.
                    tickerSlot = ClockTicker(now, null, 1)
                    composer.updateRememberedValue(tickerSlot)
                }
                val ticker = tickerSlot as Function2<*, *, *>
                composer.end(false)
                // Keyed on Unit, so the ticker effect starts once and is not restarted on
                // recomposition.
                RuntimeCalls.launchedEffect(ticker, composer, Unit)
                val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
                // The pattern writes a literal Z, so the formatter must run in UTC for the text to
                // be correct. A new formatter is built on every composition.
                format.timeZone = TimeZone.getTimeZone("UTC")
                // Reading now.longValue during composition subscribes this call, so each write to
                // the state recomposes the clock and formats the time again.
                val formatted = format.format(Date(now.longValue))
                composer.startReplaceGroup(1491827599)
                val formattedChanged = composer.changed(formatted)
                var labelSlot = composer.rememberedValue()
                // The label lambda is rebuilt only when the formatted text differs.
                if (formattedChanged || labelSlot === empty) {
                    labelSlot = TimeLabelLambda(formatted, 4)
                    composer.updateRememberedValue(labelSlot)
                }
                val label = labelSlot as Function1<*, *>
                composer.end(false)
                // timeBox receives the label lambda, the raw milliseconds and the caller's
                // modifier wrapped in a remembered composable block.
                UiHelpers.timeBox(
                    label,
                    now.longValue,
                    ComposableBlocks.remember(-1022603169, ModifierContent(current, 3), composer),
                    composer,
                    384,
                    0
                )
            }
            // endRestartGroup returns null when the group has nothing to restart for, and then no
            // restart block is stored.
            composer.endRestartGroup()?.restartBlock = ClockRestart(current, changed, defaults)
        }

        // Shows content in a dialog window tied to the current view. One DialogHost is kept per
        // view and density pair; its composition is linked to this one and reads content through a
        // remembered State, a disposable effect keyed on the host runs DialogDisposer, and a side
        // effect pushes the latest dismiss callback, properties and layout direction after each
        // composition.
        @JvmStatic
        fun dialog(
            onDismissRequest: Function0<*>,
            properties: DialogProperties,
            content: ComposableLambda,
            composer: Composer,
            changed: Int
        ) {
            // changedInstance compares by identity and changed by equals, so a new but equal
            // properties object counts as unchanged, while a new lambda instance always counts as
            // changed.
            composer.startRestartGroup(826668973)
            // Content is left out of dirty because it is read through rememberUpdatedState.
            val dirty = changed or (if (composer.changedInstance(onDismissRequest)) 4 else 2) or
                (if (composer.changed(properties)) 32 else 16)
            // 146 is 0x92, meaning both tracked arguments are unchanged.
            if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                val view = composer.consume(LocalView) as View
                val density = composer.consume(PlatformLocals.density) as Density
                val layoutDirection = composer.consume(PlatformLocals.layoutDirection) as LayoutDirection
                // Handed to the dialog layout before createComposition, which links the dialog's
                // separate composition to this one.
                val parentContext = RuntimeCalls.rememberCompositionContext(composer)
                val currentContent = RuntimeCalls.rememberUpdatedState(content, composer)
                // With no inputs the saved id is never regenerated because an argument changed;
                // the factory runs only when there is no saved id to restore.
                val noInputs = arrayOfNulls<Any>(0)
                var uuidSlot = composer.rememberedValue()
                val empty = Composer.Empty
                if (uuidSlot === empty) {
                    uuidSlot = UuidFactory.INSTANCE
                    composer.updateRememberedValue(uuidSlot)
                }
                // The id is saveable, so it survives recreation of saved state; the factory slot
                // is remembered once.
                val dialogId = Saveables.rememberSaveable(noInputs, uuidSlot as Function0<*>, composer) as UUID
                // The host and its composition are rebuilt only when the view or density changes.
                // Other argument changes reach it through the side effect below.
                val viewChanged = composer.changed(view) or composer.changed(density)
                var hostSlot = composer.rememberedValue()
                // layoutDirection is left out of this test; a direction change reaches the
                // existing host through the update action instead.
                if (viewChanged || hostSlot === empty) {
                    val newHost = DialogHost(onDismissRequest, properties, view, layoutDirection, density, dialogId)
                    val wrappedContent = StateContentLambda(currentContent, 2)
                    val block = composableLambdaInstance(346960332, true, wrappedContent)
                    val dialogLayout = newHost.dialogLayout
                    dialogLayout.setParentCompositionContext(parentContext)
                    // Content is wrapped so it reads currentContent, which lets new content reach
                    // the dialog without rebuilding the host. It must be set before
                    // createComposition.
                    dialogLayout.contentState.value = block
                    dialogLayout.hasContent = true
                    // Runs once per host, after the parent context and the content are in place; a
                    // replaced host gets its own composition.
                    dialogLayout.createComposition()
                    composer.updateRememberedValue(newHost)
                    hostSlot = newHost
                }
                val host = hostSlot as DialogHost
                val hostChanged = composer.changedInstance(host)
                var disposeSlot = composer.rememberedValue()
                if (hostChanged || disposeSlot === empty) {
                    // Keyed on the host so a replaced host gets its own disposer.
                    disposeSlot = DialogDisposer(host, 0)
                    composer.updateRememberedValue(disposeSlot)
                }
                // Registered after the host exists, so each host pairs with the disposer built for
                // it.
                RuntimeCalls.disposableEffect(host, disposeSlot as Function1<*, *>, composer)
                // A result of 4 means onDismissRequest was reported changed, and 32 means
                // properties were. A new host or layout direction also rebuilds the update action.
                val updateChanged = composer.changedInstance(host) or ((dirty and 0xe) == 4) or
                    ((dirty and 0x70) == 32) or composer.changedInt(layoutDirection.ordinal)
                var updateSlot = composer.rememberedValue()
                if (updateChanged || updateSlot === empty) {
                    // Rebuilt only when an input changed, so the side effect keeps getting the
                    // same object while nothing moves; each run pushes the values it captured.
                    updateSlot = DialogParametersUpdate(1, layoutDirection, host, onDismissRequest, properties)
                    composer.updateRememberedValue(updateSlot)
                }
                // Runs after each applied composition, pushing the latest callback, properties and
                // direction to the host.
                RuntimeCalls.sideEffect(updateSlot as Function0<*>, composer)
            } else {
                composer.skipToGroupEnd()
            }
            // The restart block gets the caller's changed, not dirty, so a restart runs every
            // change check again.
            composer.endRestartGroup()?.restartBlock = DialogRestart(onDismissRequest, properties, content, changed, 3)
        }

        // Draws one program as a clickable card, sized from the caller's width and leading gap and
        // tinted by a colour derived from the program name; ProgramRow supplies the content and is
        // told whether the name repeats the previous cell and whether the cell is compact.
        @JvmStatic
        fun programCell(
            modifier: Modifier?,
            program: GuideProgram,
            width: Float,
            startOffset: Float,
            sameAsPrevious: Boolean,
            focusRequester: FocusRequester,
            onClick: Function0<*>,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(534018207)
            // or 6 marks the modifier unchanged without asking the composer; every other parameter
            // sets its field's higher bit when changed and its lower bit when not.
            val dirty = changed or 6 or (if (composer.changed(program)) 32 else 16) or
                (if (composer.changedFloat(width)) 256 else 128) or
                (if (composer.changedFloat(startOffset)) 2048 else 1024) or
                (if (composer.changedBoolean(sameAsPrevious)) 16384 else 8192) or
                (if (composer.changed(focusRequester)) 131072 else 65536) or
                (if (composer.changedInstance(onClick)) 1048576 else 524288)
            // 0x92493 keeps bit 0 and the lower bit of each of the seven fields; 599186 is
            // 0x92492, so the card skips only when every field reads unchanged and no force bit is
            // set.
            val restartModifier: Modifier?
            if ((0x92493 and dirty) == 599186 && composer.canSkip()) {
                composer.skipToGroupEnd()
                restartModifier = modifier
            } else {
                // Details are only shown on cells wide enough that have a non-blank subtitle
                val compact = !(DpMath.compare(width, Dimens.padding) >= 0 && !program.subTitle.isNullOrBlank())
                val hashCode = program.name.hashCode()
                // The title's hash supplies the colour channels byte by byte, so equal titles
                // always get the same colour. Example: hash 0x00123456 gives red 0x12, green 0x34
                // and blue 0x56, and the top byte is ignored.
                val baseColor = GraphicsFunctions.color(
                    (0xff0000 and hashCode) shr 16,
                    (0xff00 and hashCode) shr 8,
                    hashCode and 0xff
                )
                val zero = 0f
                // A negative start offset is clamped so the leading padding is never negative.
                val offset = if (startOffset < zero) zero else startOffset
                val root = Modifier.Companion
                val padded = Paddings.paddingEdges(root, offset, 0.0f, 0.0f, 0.0f, 14)
                val borderWidth = 1f
                // Chain order sets the nesting: the start gap and a 1-unit padding sit outside the
                // focus target, the background and the border, so neither gap is tinted.
                val focused = FocusModifiers.focusRequester(Paddings.padding(padded, borderWidth), focusRequester)
                val background = ColorFunctions.copy(baseColor, 0.25f)
                val shapesLocal = ShapesLocal.local
                val withBackground = FoundationModifiers.background(
                    focused,
                    background,
                    (composer.consume(shapesLocal) as ShapeSet).cardShape
                )
                val borderShape = (composer.consume(shapesLocal) as ShapeSet).cardShape
                val borderColor = ColorFunctions.copy(baseColor, 0.3f)
                val brush = SolidBrush(borderColor)
                // width comes after the paddings in the chain, so it sizes the card inside them:
                // width 120 with start offset 30 takes 30 + 1 + 120 + 1 = 152 across.
                val cellModifier = SizeModifiers.fillMaxHeight(
                    DrawModifiers.clip(
                        SizeModifiers.width(withBackground.then(BorderElement(borderWidth, brush, borderShape)), width),
                        (composer.consume(shapesLocal) as ShapeSet).cardShape
                    ),
                    1.0f
                )
                val surfaceShape = (composer.consume(shapesLocal) as ShapeSet).cardShape
                ClickableSurface.surface(
                    cellModifier, onClick, false, false, false, 0L, 0L,
                    ColorFunctions.copy(ColorFunctions.white, 0.35f),
                    (composer.consume(PaletteLocal.local) as Palette).content,
                    surfaceShape, zero,
                    ComposableBlocks.remember(-747190712, ProgramRow(sameAsPrevious, compact, program), composer),
                    composer, ((dirty shr 15) and 0x70) or 0xc06000, 432, 1132
                )
                // After a full run the restart block receives Modifier.Companion, the modifier the
                // body built on, instead of the argument.
                restartModifier = root
            }
            composer.endRestartGroup()?.restartBlock = CardLambda(
                restartModifier, program, width, startOffset, sameAsPrevious, focusRequester, onClick, changed
            )
        }

        // Composes one guide row: a fixed-width header with the channel's logo and name, tinted
        // when it is the selected channel, then a horizontally scrolled timeline holding a
        // spinner, a no-programs card or one programCell per program. The programs and the loaded
        // flag live in remembered states seeded from the channel and handed to a
        // VideoPlaybackUpdater effect keyed on the channel id.
        @JvmStatic
        fun channelRow(
            modifier: Modifier,
            channel: GuideChannel,
            selectedChannel: GuideChannel?,
            nowMillis: Long,
            horizontalScrollState: ScrollState,
            focusRequesters: Map<Any?, Any?>,
            timelineWidth: Float,
            onProgramSelected: Function2<*, *, *>,
            composer: Composer,
            changed: Int
        ) {
            // Read before the group opens; used both as the effect key and in the selected-header
            // test.
            val channelId = channel.channelId
            composer.startRestartGroup(-639145933)
            val channelChanged = composer.changedInstance(channel)
            // The composer never checks modifier, so its field reads unchanged only when the
            // caller's changed already says so.
            val dirty = changed or (if (channelChanged) 32 else 16) or
                (if (composer.changedInstance(selectedChannel)) 256 else 128) or
                (if (composer.changedLong(nowMillis)) 2048 else 1024) or
                (if (composer.changed(horizontalScrollState)) 16384 else 8192) or
                (if (composer.changedInstance(focusRequesters)) 131072 else 65536) or
                (if (composer.changedFloat(timelineWidth)) 1048576 else 524288) or
                (if (composer.changedInstance(onProgramSelected)) 8388608 else 4194304)
            // 0x492493 masks one flag bit per parameter plus the force bit. 4793490 is 0x492492,
            // so skipping needs every tracked argument unchanged and no forced recomposition.
            if ((dirty and 0x492493) == 4793490 && composer.canSkip()) {
                composer.skipToGroupEnd()
            } else {
                composer.startReplaceGroup(-392020407)
                var programsSlot = composer.rememberedValue()
                val empty = Composer.Empty
                if (programsSlot === empty) {
                    // These slots have no key, so a later channel instance does not reseed them.
                    // Only the loader, which receives both states, is rebuilt for a new channel.
                    programsSlot = RuntimeCalls.mutableStateOf(channel.programs)
                    composer.updateRememberedValue(programsSlot)
                }
                val programsState = programsSlot as MutableState<Any?>
                var loadedSlot = SharedCalls.endGroupAndReadSlot(-392018001, composer, false)
                if (loadedSlot === empty) {
                    loadedSlot = RuntimeCalls.mutableStateOf(channel.programsLoaded)
                    composer.updateRememberedValue(loadedSlot)
                }
                val loadedState = loadedSlot as MutableState<Any?>
                composer.end(false)
                // Reading both states during composition subscribes the row, so any write to them
                // recomposes it.
                val programs = programsState.value as List<*>
                composer.startReplaceGroup(-392015282)
                val programsChanged = composer.changed(programs)
                var requestersSlot = composer.rememberedValue()
                // Requesters are rebuilt whenever the program list changes, with one new
                // FocusRequester per program, keyed by program.
                if (programsChanged || requestersSlot === empty) {
                    requestersSlot = (programsState.value as List<*>).associateWith { FocusRequester() }
                    composer.updateRememberedValue(requestersSlot)
                }
                // Because the map is rebuilt whole, even programs that were in the old list get
                // new requesters after any change.
                val ownRequesters = requestersSlot as Map<Any?, Any?>
                composer.end(false)
                composer.startReplaceGroup(-392011181)
                val loaderChanged = composer.changedInstance(channel)
                var loaderSlot = composer.rememberedValue()
                if (loaderChanged || loaderSlot === empty) {
                    loaderSlot = VideoPlaybackUpdater(channel, loadedState, programsState, null, 2)
                    composer.updateRememberedValue(loaderSlot)
                }
                val loader = loaderSlot as Function2<*, *, *>
                composer.end(false)
                // The effect is keyed on the channel id, not on the channel instance.
                RuntimeCalls.launchedEffect(loader, composer, channelId)
                // Dimens.iconSize is the height of the whole row: outer row, header and timeline
                // alike.
                val rowHeight = Dimens.iconSize
                val rowModifier = DrawModifiers.clip(SizeModifiers.height(modifier, rowHeight), ThemeValues.shapes(composer).cardShape)
                val rowArrangement = Arrangement.Start
                val top = Alignment.Top
                val outerPolicy = RowPolicies.rowMeasurePolicy(rowArrangement, top, composer, 0)
                // compoundKeyHash and currentLocals are read before startNode, so they describe
                // the position where this node is created.
                val hashCode = composer.compoundKeyHash.hashCode()
                val locals = composer.currentLocals()
                val materialized = ComposeHelpers.materializeModifier(composer, rowModifier)
                val factory = NodeSetters.nodeFactory
                // Every node below repeats this pattern: createNode when inserting, useNode when
                // updating, then the setters for policy, locals, key hash, initializer and
                // modifier; each node opened must later be closed with composer.end(true),
                // innermost first.
                composer.startNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = NodeSetters.setMeasurePolicy
                RuntimeCalls.set(setMeasurePolicy, composer, outerPolicy)
                val setLocalMap = NodeSetters.setLocalMap
                RuntimeCalls.set(setLocalMap, composer, locals)
                val setCompositeKeyHash = NodeSetters.setCompositeKeyHash
                RuntimeCalls.setCompositeKeyHash(composer, hashCode, setCompositeKeyHash)
                val initializer = NodeSetters.initializer
                RuntimeCalls.initialize(composer, initializer)
                val setModifier = NodeSetters.setModifier
                RuntimeCalls.set(setModifier, composer, materialized)
                val root = Modifier.Companion
                val headerHeight = SizeModifiers.height(root, rowHeight)
                val columnWidth = Dimens.padding
                val headerSized = SizeModifiers.width(headerHeight, columnWidth)
                val headerColor: Long
                // Each branch opens its own replace group so the two colour reads keep separate
                // slots.
                if (selectedChannel?.channelId == channelId) {
                    composer.startReplaceGroup(1460840779)
                    headerColor = ThemeValues.colors(composer).selectedBackground
                } else {
                    composer.startReplaceGroup(1460842306)
                    headerColor = ThemeValues.colors(composer).background
                }
                composer.end(false)
                val headerModifier = FoundationModifiers.background(headerSized, headerColor, GraphicsFunctions.rectangleShape)
                val centerVertically = Alignments.centerVertically
                val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.headerArrangement, centerVertically, composer, 54)
                val headerHash = composer.compoundKeyHash.hashCode()
                val headerLocals = composer.currentLocals()
                val headerMaterialized = ComposeHelpers.materializeModifier(composer, headerModifier)
                composer.startNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                RuntimeCalls.set(setMeasurePolicy, composer, rowPolicy)
                RuntimeCalls.set(setLocalMap, composer, headerLocals)
                SharedCalls.applyKeyHashAndInit(headerHash, composer, setCompositeKeyHash, composer, initializer)
                RuntimeCalls.set(setModifier, composer, headerMaterialized)
                val logoUrl = channel.logoUrl
                composer.startReplaceGroup(-1765034201)
                // Without a logo URL the image is left out, but the replace group still opens and
                // closes, so the name's slots keep their place.
                if (logoUrl != null) {
                    // The logo takes the header's full height at a 0.75 width-to-height ratio,
                    // clipped to rounded corners.
                    PlayerUiUtils.asyncImage(
                        logoUrl, null,
                        DrawModifiers.clip(Paddings.aspectRatio(SizeModifiers.fillMaxHeight(root, 1.0f), 0.75f), RoundedShapes.rounded(6)),
                        composer, 48, 2040
                    )
                }
                composer.end(false)
                // The name uses the type scale's label style, recoloured with the theme's content
                // colour.
                TextComponent.text(
                    channel.name, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0,
                    TextStyleSpec.copyWith(
                        (composer.consume(TypeScaleLocal.local) as TypeScale).labelStyle,
                        ThemeValues.colors(composer).content, 0L, null, null, 0L, 0L, null, 16777214
                    ),
                    composer, 0, 0, 131070
                )
                // Closes the header row, the only node finished before the scroll box opens.
                composer.end(true)
                // Every row gets the caller's ScrollState, so scrolling one timeline moves all
                // rows by the same amount.
                val scrollModifier = FoundationModifiers.horizontalScroll(HeightModifiers.matchHeight(root), horizontalScrollState)
                val topStart = Alignments.topStart
                val scrollPolicy = BoxPolicies.boxMeasurePolicy(topStart, false)
                val scrollHash = composer.compoundKeyHash.hashCode()
                val scrollLocals = composer.currentLocals()
                val scrollMaterialized = ComposeHelpers.materializeModifier(composer, scrollModifier)
                composer.startNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                RuntimeCalls.set(setMeasurePolicy, composer, scrollPolicy)
                RuntimeCalls.set(setLocalMap, composer, scrollLocals)
                SharedCalls.applyKeyHashAndInit(scrollHash, composer, setCompositeKeyHash, composer, initializer)
                RuntimeCalls.set(setModifier, composer, scrollMaterialized)
                // The box is timelineWidth wide, so the scroll range is that width less the
                // visible viewport.
                val timelineModifier = SizeModifiers.width(SizeModifiers.height(root, rowHeight), timelineWidth)
                val timelinePolicy = BoxPolicies.boxMeasurePolicy(topStart, false)
                val timelineHash = composer.compoundKeyHash.hashCode()
                val timelineLocals = composer.currentLocals()
                val timelineMaterialized = ComposeHelpers.materializeModifier(composer, timelineModifier)
                composer.startNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                RuntimeCalls.set(setMeasurePolicy, composer, timelinePolicy)
                RuntimeCalls.set(setLocalMap, composer, timelineLocals)
                SharedCalls.applyKeyHashAndInit(timelineHash, composer, setCompositeKeyHash, composer, initializer)
                RuntimeCalls.set(setModifier, composer, timelineMaterialized)
                // The inner row fills the timeline box and lays programs out from the start edge,
                // clipped to the card shape.
                val listModifier = DrawModifiers.clip(SizeModifiers.fillMaxSize(root, 1.0f), ThemeValues.shapes(composer).cardShape)
                val listPolicy = RowPolicies.rowMeasurePolicy(rowArrangement, top, composer, 0)
                val listHash = composer.compoundKeyHash.hashCode()
                val listLocals = composer.currentLocals()
                val listMaterialized = ComposeHelpers.materializeModifier(composer, listModifier)
                composer.startNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                RuntimeCalls.set(setMeasurePolicy, composer, listPolicy)
                RuntimeCalls.set(setLocalMap, composer, listLocals)
                SharedCalls.applyKeyHashAndInit(listHash, composer, setCompositeKeyHash, composer, initializer)
                RuntimeCalls.set(setModifier, composer, listMaterialized)
                // Three exclusive states: a spinner until loaded, a placeholder cell when loaded
                // with no programs, and otherwise one cell per program.
                if (!(loadedState.value as Boolean)) {
                    composer.startReplaceGroup(120689410)
                    val spinnerModifier = Paddings.padding(SizeModifiers.fillMaxHeight(SizeModifiers.width(root, columnWidth), 1.0f), 4f)
                    val spinnerPolicy = BoxPolicies.boxMeasurePolicy(Alignments.center, false)
                    val spinnerHash = composer.compoundKeyHash.hashCode()
                    val spinnerLocals = composer.currentLocals()
                    val spinnerMaterialized = ComposeHelpers.materializeModifier(composer, spinnerModifier)
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    RuntimeCalls.set(setMeasurePolicy, composer, spinnerPolicy)
                    RuntimeCalls.set(setLocalMap, composer, spinnerLocals)
                    SharedCalls.applyKeyHashAndInit(spinnerHash, composer, setCompositeKeyHash, composer, initializer)
                    RuntimeCalls.set(setModifier, composer, spinnerMaterialized)
                    // A 24-unit circular indicator centred in a column-wide padded box, shown
                    // until the loaded state turns true.
                    ProgressIndicators.circular(SizeModifiers.size(root, 24f), 0L, 0.0f, 0L, 0, 0.0f, composer, 6, 62)
                    composer.end(true)
                    composer.end(false)
                } else if ((programsState.value as List<*>).isEmpty()) {
                    composer.startReplaceGroup(121201623)
                    val emptySized = SizeModifiers.fillMaxHeight(SizeModifiers.width(root, columnWidth), 1.0f)
                    val borderWidth = 1f
                    val emptyBackground = FoundationModifiers.background(
                        Paddings.padding(emptySized, borderWidth),
                        ThemeValues.colors(composer).emptyBackground,
                        ThemeValues.shapes(composer).cardShape
                    )
                    val white = ColorFunctions.white
                    val borderColor = ColorFunctions.copy(white, 0.18f)
                    val borderShape = ThemeValues.shapes(composer).cardShape
                    val brush = SolidBrush(borderColor)
                    val emptyModifier = emptyBackground.then(BorderElement(borderWidth, brush, borderShape))
                    val surfaceShape = ThemeValues.shapes(composer).cardShape
                    val containerColor = ColorFunctions.copy(white, 0.35f)
                    val contentColor = ThemeValues.colors(composer).content
                    composer.startReplaceGroup(1389405899)
                    var actionSlot = composer.rememberedValue()
                    if (actionSlot === empty) {
                        actionSlot = PresetAction(14)
                        composer.updateRememberedValue(actionSlot)
                    }
                    val emptyAction = actionSlot as Function0<*>
                    composer.end(false)
                    // The no-programs card has a program cell's column width, 1-unit padding and
                    // faint white border, with a remembered action and fixed content from
                    // ProgramsSingletons.
                    ClickableSurface.surface(
                        emptyModifier, emptyAction, false, false, false, 0L, 0L, containerColor, contentColor,
                        surfaceShape, 0.0f, ProgramsSingletons.noProgramsLambda, composer, 12582960, 384, 3196
                    )
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(122569715)
                    val programList = programsState.value as List<*>
                    // Cells are emitted in list order, each in a replace group with the same key,
                    // so their slots match by position; reordering programs moves remembered state
                    // between cells.
                    programList.mapIndexed { index, item ->
                        val program = item as GuideProgram
                        var offset: Float
                        if (index == 0) {
                            // The first program may have started earlier or may start later than now
                            val untilStart = (program.startMs - nowMillis).toDuration(DurationUnit.MILLISECONDS)
                            // toLong truncates toward zero, so partial minutes are dropped: 90
                            // seconds counts as 1 minute.
                            val minutes = untilStart.toLong(DurationUnit.MINUTES)
                            // Only a future start gives a positive offset. A program starting 30
                            // minutes after now is pushed right by 30 × widthPerMinute, while one
                            // already running gives a negative value that is clamped to zero
                            // below.
                            offset = Dimens.spacing * minutes
                            val zero = 0f
                            if (offset < zero) {
                                offset = zero
                            }
                        } else {
                            offset = 0f
                        }
                        val currentPrograms = programsState.value as List<*>
                        // A repeated name sets sameAsPrevious, which programCell passes on to
                        // ProgramRow.
                        val previous = currentPrograms.getOrNull(index - 1) as GuideProgram?
                        val sameAsPrevious = previous?.name == program.name
                        // Only the part from now on is drawn. A program that started 15 minutes
                        // ago and ends in 45 minutes gets 45 × widthPerMinute.
                        val visibleStart = Math.max(program.startMs, nowMillis)
                        val visibleDuration = (program.endMs - visibleStart).toDuration(DurationUnit.MILLISECONDS)
                        val widthPerMinute = Dimens.spacing
                        // Minutes are truncated here too: 59 min 50 s of visible time gives 59
                        // minutes of width, and under a minute gives width 0.
                        val cellWidth = widthPerMinute * visibleDuration.toLong(DurationUnit.MINUTES)
                        // Prefers this row's own requesters, then the caller's map. The last
                        // fallback is a new FocusRequester built on every composition and never
                        // remembered.
                        val requester = ownRequesters[program] as FocusRequester?
                            ?: focusRequesters[program] as FocusRequester?
                            ?: FocusRequester()
                        composer.startReplaceGroup(-722989726)
                        // A mask result of 8388608 means onProgramSelected was reported changed.
                        // The click action is rebuilt for a new callback as well as for a new
                        // channel or program.
                        val clickChanged = ((dirty and 0x1c00000) == 8388608) or composer.changedInstance(channel) or
                            composer.changed(program)
                        var clickSlot = composer.rememberedValue()
                        if (clickChanged || clickSlot === empty) {
                            // Built per program, so each cell reports its own channel and program
                            // to onProgramSelected.
                            clickSlot = ProgramClickAction(onProgramSelected, channel, program, 13)
                            composer.updateRememberedValue(clickSlot)
                        }
                        val onClick = clickSlot as Function0<*>
                        composer.end(false)
                        // changed 0 leaves every check to programCell itself.
                        programCell(null, program, cellWidth, offset, sameAsPrevious, requester, onClick, composer, 0)
                    }
                    composer.end(false)
                }
                // These four closes match, innermost first, the list row, the timeline box, the
                // scroll box and the outer row; the header row was closed earlier. Their
                // order must mirror the startNode calls above.
                composer.end(true)
                composer.end(true)
                composer.end(true)
                composer.end(true)
            }
            // The restart block receives the original changed and arguments.
            composer.endRestartGroup()?.restartBlock = HeaderLambda(
                modifier, channel, selectedChannel, nowMillis, horizontalScrollState, focusRequesters,
                timelineWidth, onProgramSelected, changed
            )
        }

        // Shows a spinning skip logo in a dark circle, with the skip's whole seconds centred over
        // it.
        @JvmStatic
        fun skipBadge(modifier: Modifier?, skipMillis: Long, composer: Composer, changed: Int) {
            composer.startRestartGroup(406421929)
            val restartModifier: Modifier?
            if (((changed or 0x30 or (if (composer.changedLong(skipMillis)) 256 else 128)) and 0x93) == 146 &&
                composer.canSkip()
            ) {
                composer.skipToGroupEnd()
                restartModifier = modifier
            } else {
                // Remembered here, the transition keeps animating for as long as the badge stays
                // composed.
                val transition = InfiniteAnimations.rememberInfiniteTransition(composer)
                val linear = Easings.linear
                // The icon makes one full turn every 6000 ms at constant speed. The angle is
                // negated below, so the icon turns the other way.
                val rotation = InfiniteAnimations.animateFloat(
                    transition, 0.0f, 360.0f,
                    InfiniteAnimations.infiniteRepeatable(TweenSpecification(6000, linear)),
                    composer
                )
                val center = Alignments.center
                val boxScope = BoxAlign.INSTANCE
                val root = Modifier.Companion
                // The aligned modifier and whether skipMillis is nonzero go to
                // Extensions.conditional; the result wraps to content size, then gets a black
                // circle at 0.85 alpha and 12 units of padding inside it.
                val badgeModifier = Paddings.padding(
                    FoundationModifiers.background(
                        SizeModifiers.wrapContentSize(Extensions.conditional(boxScope.align(root, center), skipMillis != 0L, composer)),
                        ColorFunctions.copy(ColorFunctions.black, 0.85f),
                        RoundedShapes.circle
                    ),
                    12f
                )
                val policy = BoxPolicies.boxMeasurePolicy(center, false)
                val hashCode = composer.compoundKeyHash.hashCode()
                val locals = composer.currentLocals()
                val materialized = ComposeHelpers.materializeModifier(composer, badgeModifier)
                val factory = NodeSetters.nodeFactory
                composer.startNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                RuntimeCalls.set(NodeSetters.setMeasurePolicy, composer, policy)
                RuntimeCalls.set(NodeSetters.setLocalMap, composer, locals)
                RuntimeCalls.setCompositeKeyHash(composer, hashCode, NodeSetters.setCompositeKeyHash)
                RuntimeCalls.initialize(composer, NodeSetters.initializer)
                RuntimeCalls.set(NodeSetters.setModifier, composer, materialized)
                val icon = SkipIcons.skipLogo()
                // Mirrored horizontally for forward skips
                val scaled = DrawModifiers.scale(SizeModifiers.size(root, 65f), if (skipMillis < 0L) 1.0f else -1.0f, 1.0f)
                val angle = -(rotation.state.value as Number).toFloat()
                // The graphics layer is added only for a nonzero angle.
                val iconModifier = if (angle != 0.0f) {
                    GraphicsFunctions.graphicsLayer(scaled, 0.0f, 0.0f, 0.0f, angle, null, 524031)
                } else {
                    scaled
                }
                val white = ColorFunctions.white
                IconComponent.icon(icon, "SkipLogoRotating", iconModifier, white, composer, 3120, 0)
                // The sign only picks the icon direction. The label shows whole seconds of the
                // magnitude, truncated, so -10500 ms shows "10".
                val remaining = Math.abs(skipMillis).toDuration(DurationUnit.MILLISECONDS)
                // Example: 0 and 999 both show "0", and 61000 shows "61", never minutes and
                // seconds.
                val seconds = remaining.toLong(DurationUnit.SECONDS).toString()
                val labelModifier = boxScope.align(root, center)
                // Whenever the body ran, the restart receives the root modifier.
                restartModifier = root
                TextComponent.text(
                    seconds, labelModifier, white, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 384, 0, 262136
                )
                // Closes the badge box.
                composer.end(true)
            }
            composer.endRestartGroup()?.restartBlock = SkipBadgeRestart(restartModifier, skipMillis, changed)
        }

        // A clickable chip drawn by ToggleChipContent from the active flag, the content and a
        // semibold label style.
        @JvmStatic
        fun optionChip(
            modifier: Modifier,
            onClick: Function0<*>,
            active: Boolean,
            content: ComposableLambda,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(96660802)
            val dirty = changed or (if (composer.changed(modifier)) 4 else 2) or
                (if (composer.changedInstance(onClick)) 32 else 16) or
                (if (composer.changedBoolean(active)) 256 else 128)
            // 1170 is 0x492, meaning modifier, onClick and active are all unchanged and the force
            // bit is clear.
            if ((dirty and 0x493) == 1170 && composer.canSkip()) {
                composer.skipToGroupEnd()
            } else {
                val style = TextStyleSpec.copyWith(
                    (composer.consume(TypeScaleLocal.local) as TypeScale).labelStyle,
                    0L, 0L, FontWeights.semiBold, null, 0L, 0L, null, 16777211
                )
                val background = ColorFunctions.copy(ColorFunctions.white, 0.25f)
                // defaultMinSize with NaN leaves the width unconstrained and sets a 40-unit
                // minimum height; it comes after the 12 by 6 padding, so the chip is at least 52
                // tall. Only onClick's field of dirty reaches the surface.
                ClickableSurface.surface(
                    SizeModifiers.defaultMinSize(Paddings.paddingSymmetric(modifier, 12f, 6f), Float.NaN, 40f),
                    onClick, false, false, false, background, 0L, 0L, 0L, null, 0.0f,
                    ComposableBlocks.remember(-1419151815, ToggleChipContent(active, style, content), composer),
                    composer, (dirty and 0x70) or 0x30000, 384, 4060
                )
            }
            // The restart block gets the caller's changed, so a restart checks all three inputs
            // again.
            composer.endRestartGroup()?.restartBlock = ToggleChipRestart(modifier, onClick, active, content, changed)
        }

        // Any nonzero flag counts as present, so the 1 that writeNullableParcelable writes reads
        // back through the creator.
        @JvmStatic
        fun readNullableParcelable(parcel: Parcel, creator: Parcelable.Creator<*>): Any? {
            // A zero flag yields null without calling the creator.
            return if (parcel.readInt() != 0) creator.createFromParcel(parcel) else null
        }

        // Places content in one layout node measured by EmptyLayout.policy and carrying the
        // caller's modifier; content runs directly inside that node.
        @JvmStatic
        fun dialogLayout(modifier: Modifier, content: (Any?, Any?) -> Any?, composer: Composer, changed: Int) {
            composer.startRestartGroup(1090521195)
            var dirty: Int
            // A parameter field the caller already filled is trusted; the composer is asked only
            // when that field of changed is 0.
            if ((changed and 6) == 0) {
                dirty = (if (composer.changed(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(content)) 32 else 16)
            }
            // 18 is 0x12, meaning both arguments are unchanged.
            if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                var policySlot = composer.rememberedValue()
                if (policySlot === Composer.Empty) {
                    // Remembered once, so every update sets the same policy object.
                    policySlot = EmptyLayout.policy
                    composer.updateRememberedValue(policySlot)
                }
                val policy = policySlot as MeasurePolicy
                val hashCode = composer.compoundKeyHash.hashCode()
                val locals = composer.currentLocals()
                val materialized = ComposeHelpers.materializeModifier(composer, modifier)
                val factory = NodeSetters.nodeFactory
                // Moves the content parameter's change bits into the first parameter slot for the
                // content call. Example: content marked changed sets dirty bit 32; (32 shr 3) and
                // 0xe gives 4, which survives the later shifts and reaches content as 4.
                val packed = (((((dirty shl 3) and 0x70) or (((dirty shr 3) and 0xe) or 0x180)) shl 6) and 0x380) or 6
                composer.startNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                RuntimeCalls.set(NodeSetters.setMeasurePolicy, composer, policy)
                RuntimeCalls.set(NodeSetters.setLocalMap, composer, locals)
                RuntimeCalls.setCompositeKeyHash(composer, hashCode, NodeSetters.setCompositeKeyHash)
                RuntimeCalls.initialize(composer, NodeSetters.initializer)
                RuntimeCalls.set(NodeSetters.setModifier, composer, materialized)
                // Content receives only its own change flags, shifted down to bits 1 to 3, and
                // never the modifier's.
                content(composer, (packed shr 6) and 0xe)
                composer.end(true)
            } else {
                composer.skipToGroupEnd()
            }
            composer.endRestartGroup()?.restartBlock = ContentRestart(modifier, content, changed, 1)
        }

        // Checks whether the packed position lies within the node's bounds in root coordinates
        @JvmStatic
        fun containsPosition(node: BoundedNode, position: Long): Boolean {
            // Returns false whenever the node or its outer coordinator's tail is detached, because
            // no root position can be computed then.
            if (node.node.attached) {
                val coordinator = NodeLookup.requireLayoutNode(node).nodes.outerCoordinator as LayoutCoordinator
                if (coordinator.tailNode.attached) {
                    // localToRoot(0L) maps the local origin, with both coordinates 0, into root
                    // coordinates.
                    val origin = coordinator.localToRoot(0L)
                    val left = Float.fromBits((origin shr 32).toInt())
                    val top = Float.fromBits((origin and 0xffffffffL).toInt())
                    // Example: origin (10, 20) with size 100 by 50 covers x 10 to 110 and y 20 to
                    // 70, so (110, 70) is inside and (110.5, 70) is not.
                    val size = node.size
                    val bottom = (size and 0xffffffffL).toInt() + top
                    val x = Float.fromBits((position shr 32).toInt())
                    // Position and origin each pack two floats, x in the high 32 bits and y in the
                    // low 32. Size packs two ints, width high and height low. All four edges are
                    // inclusive, so a point exactly on the right or bottom edge counts as inside.
                    if (left <= x && x <= (size shr 32).toInt() + left) {
                        val y = Float.fromBits((position and 0xffffffffL).toInt())
                        if (top <= y && y <= bottom) {
                            return true
                        }
                    }
                }
            }
            return false
        }

        // Examples with size 4: (0, 4) and (4, 4) pass; (2, 5) and (-1, 2) throw
        // IndexOutOfBoundsException; (3, 1) throws IllegalArgumentException.
        @JvmStatic
        fun checkBoundsIndexes(startIndex: Int, endIndex: Int, size: Int) {
            // Bounds are checked before order, so a reversed range that also leaves the bounds
            // reports IndexOutOfBounds. An empty range with equal ends passes.
            if (startIndex < 0 || endIndex > size) {
                throw IndexOutOfBoundsException("startIndex: $startIndex, endIndex: $endIndex, size: $size")
            }
            if (startIndex > endIndex) {
                throw IllegalArgumentException(SharedHelpers.joinTwoInts(startIndex, endIndex, "startIndex: ", " > endIndex: "))
            }
        }

        // Example with size 10: (5, 11) throws IndexOutOfBoundsException, and (6, 2) throws
        // IllegalArgumentException with both indices in its message.
        @JvmStatic
        fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
            // Same rules as k: bounds first, then order, and equal ends allowed.
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException(SharedHelpers.joinTwoInts(fromIndex, toIndex, "fromIndex: ", " > toIndex: "))
            }
        }

        // Turns vector group data into drawable nodes depth first: each path becomes a PathNode
        // with the data's path and fill, and each nested group a GroupNode filled by a recursive
        // call.
        @JvmStatic
        fun buildGroup(group: GroupNode, data: GroupData) {
            val children = data.children
            val size = children.size
            // Children are built in data order and inserted at the same index. A group's children
            // are built before the group is inserted.
            for (index in 0 until size) {
                // Children that are neither paths nor groups add nothing.
                val child = children[index] as NodeData
                if (child is PathData) {
                    val path = PathNode()
                    path.pathData = child.pathData
                    path.isPathDirty = true
                    path.invalidate()
                    // Every path uses the winding fill type.
                    path.path.androidPath.setFillType(Path.FillType.WINDING)
                    path.invalidate()
                    path.invalidate()
                    path.fill = child.fill
                    path.invalidate()
                    path.invalidate()
                    path.invalidate()
                    path.invalidate()
                    path.invalidate()
                    path.invalidate()
                    path.invalidate()
                    path.invalidate()
                    path.isTrimPathDirty = true
                    path.invalidate()
                    // A trimPathEnd of 1 draws the whole path.
                    path.trimPathEnd = 1.0f
                    path.isTrimPathDirty = true
                    path.invalidate()
                    path.isTrimPathDirty = true
                    path.invalidate()
                    // In a new group whose children are all paths or groups, the loop index equals
                    // the current child count, so insertAt appends.
                    group.insertAt(index, path)
                } else if (child is GroupData) {
                    val subGroup = GroupNode()
                    // Sub-groups get an empty name and unit scale; only the clip path is copied
                    // from the data.
                    subGroup.name = ""
                    subGroup.invalidate()
                    subGroup.isMatrixDirty = true
                    subGroup.invalidate()
                    subGroup.scaleX = 1.0f
                    subGroup.isMatrixDirty = true
                    subGroup.invalidate()
                    subGroup.scaleY = 1.0f
                    subGroup.isMatrixDirty = true
                    subGroup.invalidate()
                    subGroup.isMatrixDirty = true
                    subGroup.invalidate()
                    subGroup.isMatrixDirty = true
                    subGroup.invalidate()
                    subGroup.isMatrixDirty = true
                    subGroup.invalidate()
                    subGroup.isMatrixDirty = true
                    subGroup.invalidate()
                    subGroup.clipPathData = child.clipPathData
                    subGroup.isClipPathDirty = true
                    subGroup.invalidate()
                    // The recursive call finishes the whole subtree before the parent inserts it.
                    buildGroup(subGroup, child)
                    group.insertAt(index, subGroup)
                }
            }
        }

        // ASCII case-insensitive comparison
        @JvmStatic
        fun equalsIgnoreCaseAscii(first: String, second: String): Boolean {
            // Example: "Content-Type" and "content-type" are equal, while "é" and "É" are not,
            // since only a to z are folded.
            val length = first.length
            // The same instance is equal without comparing characters, and strings of different
            // length never are.
            if (first !== second) {
                if (length == second.length) {
                    for (i in 0 until length) {
                        val charAt = first[i]
                        val otherChar = second[i]
                        if (charAt != otherChar) {
                            // or 0x20 lowers an ASCII capital, and minus 97 maps a to z onto 0 to
                            // 25; anything below a goes negative and wraps to a large char, so one
                            // compare against 26 rejects every non-letter. Example: A and a both
                            // give 0 and match, while @ and ` differ only by 0x20 but @ gives
                            // 0xFFFF, so the result is false.
                            val letterIndex = ((charAt.code or 0x20) - 97).toChar()
                            if (letterIndex >= '\u001a' || letterIndex != ((otherChar.code or 0x20) - 97).toChar()) {
                                return false
                            }
                        }
                    }
                    return true
                }
                return false
            }
            return true
        }

        // Only the last byte is dropped: "ab\0\0" keeps one zero byte before the appended [Events]
        // line.
        @JvmStatic
        fun fixAssHeader(data: ByteArray): ByteArray {
            // Expects at least one byte, since the last byte is read unconditionally. Data not
            // ending in a zero byte is returned as the same array.
            if (data[data.size - 1] != 0.toByte()) {
                return data
            }
            val charset = Charsets.UTF_8
            // Drops the trailing zero byte, then appends an [Events] header and a default Format
            // line.
            return String(data, 0, data.size - 1, charset)
                .plus("\n[Events]\nFormat: Layer, Start, End, Style, Name, MarginL, MarginR, MarginV, Effect, Text")
                .toByteArray(charset)
        }

        // Matching is exact and case-sensitive: "TLSv1.2" maps, and "tlsv1.2" throws.
        @JvmStatic
        fun tlsVersionForJavaName(javaName: String): TlsVersion {
            // Maps the names the Java TLS stack reports. Any other name throws.
            return when (javaName) {
                "TLSv1.1" -> TlsVersion.TLS_1_1
                "TLSv1.2" -> TlsVersion.TLS_1_2
                "TLSv1.3" -> TlsVersion.TLS_1_3
                "TLSv1" -> TlsVersion.TLS_1_0
                "SSLv3" -> TlsVersion.SSL_3_0
                else -> throw IllegalArgumentException("Unexpected TLS version: ".plus(javaName))
            }
        }

        // Example with columns ["t.id", "name"]: "name" is found directly at 1; "id" misses both
        // direct lookups and matches "t.id" at 0 on API 25 or below only, else the result is -1.
        @JvmStatic
        fun columnIndex(cursor: Cursor, name: String): Int {
            val columnIndex = cursor.getColumnIndex(name)
            if (columnIndex >= 0) {
                return columnIndex
            }
            // Falls back to the backtick-quoted form of the name.
            val quotedIndex = cursor.getColumnIndex("`$name`")
            if (quotedIndex >= 0) {
                return quotedIndex
            }
            // On API 25 and below, a qualified column such as "t.id" or "`t.id`" also matches
            // "id". The length test needs at least two extra characters: "t.id" has length 4
            // against 2 + 2. An empty name skips this step.
            if (Build.VERSION.SDK_INT <= 25 && name.length != 0) {
                val columnNames = cursor.columnNames
                val suffix = ".".plus(name)
                val quotedSuffix = ".$name`"
                var index = 0
                for (column in columnNames) {
                    // The first matching column in cursor order wins.
                    if (column.length >= name.length + 2 &&
                        (column.endsWith(suffix) || column[0] == '`' && column.endsWith(quotedSuffix))
                    ) {
                        return index
                    }
                    index++
                }
            }
            // -1 means no match; r turns that into an exception.
            return -1
        }

        // A successful lookup returns before columnNames is touched; only a failure collects the
        // names.
        @JvmStatic
        fun columnIndexOrThrow(cursor: Cursor, name: String): Int {
            val index = columnIndex(cursor, name)
            if (index >= 0) {
                return index
            }
            // Names are collected only for the message, so any failure gives "unknown" and still
            // reaches the real exception below.
            val availableColumns: String = try {
                cursor.columnNames.joinToString()
            } catch (e: Exception) {
                Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e)
                "unknown"
            }
            throw IllegalArgumentException("column '$name' does not exist. Available columns: $availableColumns")
        }

        // Android keeps one instance per file name within a process, so every call returns the
        // same preferences.
        @JvmStatic
        fun defaultSharedPreferences(context: Context): SharedPreferences {
            // The file is named after the package plus "_preferences", and mode 0 keeps it private
            // to the app.
            return context.getSharedPreferences(context.packageName + "_preferences", 0)
        }

        // Only the three reflection exceptions become the logged 0 fallback; a result that cannot
        // be cast to Int still throws.
        @JvmStatic
        fun iconResId(icon: Any): Int {
            // From API 28 the platform getters are called directly; below that they are looked up
            // by reflection.
            if (Build.VERSION.SDK_INT >= 28) {
                return IconApi28.resId(icon)
            }
            return try {
                icon.javaClass.getMethod("getResId").invoke(icon) as Int
            } catch (e: IllegalAccessException) {
                Log.e("IconCompat", "Unable to get icon resource", e)
                0
            } catch (e: InvocationTargetException) {
                Log.e("IconCompat", "Unable to get icon resource", e)
                0
            } catch (e: NoSuchMethodException) {
                Log.e("IconCompat", "Unable to get icon resource", e)
                0
            }
        }

        // Failures give null, logged under the IconCompat tag.
        @JvmStatic
        fun iconResPackage(icon: Any): String? {
            if (Build.VERSION.SDK_INT >= 28) {
                return IconApi28.resPackage(icon)
            }
            return try {
                icon.javaClass.getMethod("getResPackage").invoke(icon) as String?
            } catch (e: IllegalAccessException) {
                Log.e("IconCompat", "Unable to get icon package", e)
                null
            } catch (e: InvocationTargetException) {
                Log.e("IconCompat", "Unable to get icon package", e)
                null
            } catch (e: NoSuchMethodException) {
                Log.e("IconCompat", "Unable to get icon package", e)
                null
            }
        }

        // -1 is the failure value here, and the message includes the icon's toString.
        @JvmStatic
        fun iconType(icon: Any): Int {
            if (Build.VERSION.SDK_INT >= 28) {
                return IconApi28.type(icon)
            }
            return try {
                icon.javaClass.getMethod("getType").invoke(icon) as Int
            } catch (e: IllegalAccessException) {
                Log.e("IconCompat", "Unable to get icon type $icon", e)
                -1
            } catch (e: InvocationTargetException) {
                Log.e("IconCompat", "Unable to get icon type $icon", e)
                -1
            } catch (e: NoSuchMethodException) {
                Log.e("IconCompat", "Unable to get icon type $icon", e)
                -1
            }
        }

        // Failures give null, as for the package.
        @JvmStatic
        fun iconUri(icon: Any): Uri? {
            if (Build.VERSION.SDK_INT >= 28) {
                return IconApi28.uri(icon)
            }
            return try {
                icon.javaClass.getMethod("getUri").invoke(icon) as Uri?
            } catch (e: IllegalAccessException) {
                Log.e("IconCompat", "Unable to get icon uri", e)
                null
            } catch (e: InvocationTargetException) {
                Log.e("IconCompat", "Unable to get icon uri", e)
                null
            } catch (e: NoSuchMethodException) {
                Log.e("IconCompat", "Unable to get icon uri", e)
                null
            }
        }

        // Measures the single-line width of the text and returns it in dp
        @JvmStatic
        fun measureTextWidth(text: String, style: TextStyle, composer: Composer): Float {
            // Measures in pixels through a remembered TextMeasuring, reuses a cached layout when
            // its key matches, and converts the width to dp.
            composer.startReplaceGroup(1048772408)
            val fontResolver = composer.consume(PlatformLocals.fontResolver) as FontResolver
            val densityLocal = PlatformLocals.density
            val density = composer.consume(densityLocal) as Density
            val layoutDirection = composer.consume(PlatformLocals.layoutDirection) as LayoutDirection
            // changedInt(8) compares a constant, so it reads as changed only on the first
            // composition.
            val inputsChanged = composer.changed(fontResolver) or composer.changed(density) or
                composer.changedInt(layoutDirection.ordinal) or composer.changedInt(8)
            var measurerSlot = composer.rememberedValue()
            // The measurer is rebuilt when the font resolver, density or layout direction changes.
            if (inputsChanged || measurerSlot === Composer.Empty) {
                measurerSlot = TextMeasuring(fontResolver, density, layoutDirection)
                composer.updateRememberedValue(measurerSlot)
            }
            val measurer = measurerSlot as TextMeasuring
            val constraints = ConstraintsBuilder.create(0, 0, 15)
            val measureDirection = measurer.layoutDirection
            val measureDensity = measurer.density
            val measureResolver = measurer.fontResolver
            val annotated = AnnotatedString(text)
            val cache = measurer.cache
            val placeholders = emptyList<Any>()
            // The input is the plain text as an AnnotatedString, with the style and no
            // placeholders; its equality decides cache hits through LayoutCacheKey.
            val input = LayoutInput(
                annotated, style, placeholders, Int.MAX_VALUE, true, 1,
                measureDensity, measureDirection, measureResolver, constraints
            )
            var cached: LayoutResult? = null
            // do/while(false) gives a block that break can leave. With no LRU, a mismatching last
            // key skips straight to a fresh layout.
            lookup@ do {
                if (cache != null) {
                    val key = LayoutCacheKey(input)
                    val lru = cache.lru
                    val found: LayoutResult?
                    if (lru != null) {
                        found = lru.get(key) as LayoutResult?
                    } else {
                        if (cache.lastKey as LayoutCacheKey? != key) {
                            break@lookup
                        }
                        found = cache.lastValue as LayoutResult?
                    }
                    // A hit is reused only if none of its fonts has gone stale.
                    if (found != null && !found.paragraph.intrinsics.hasStaleFonts()) {
                        cached = found
                    }
                }
            } while (false)
            val result: LayoutResult
            if (cached != null) {
                val paragraph = cached.paragraph
                // Size packs width in the high 32 bits and height in the low 32, both rounded up:
                // a 10.2 by 5.1 paragraph becomes 11 by 6 before constraining.
                val size = ConstraintsBuilder.constrain(
                    constraints,
                    (ceil(paragraph.width).toInt().toLong() shl 32) or (ceil(paragraph.height).toInt().toLong() and 0xffffffffL)
                )
                result = LayoutResult(input, paragraph, size)
            } else {
                val resolvedStyle = StyleDefaults.resolveDefaults(style, measureDirection)
                val intrinsics = IntrinsicsInfo(annotated, resolvedStyle, placeholders, measureDensity, measureResolver)
                val minWidth = ConstraintsReader.minWidth(constraints)
                val maxWidth: Int
                // An unbounded width becomes Int.MAX_VALUE, so the clamp below only rounds up.
                if (ConstraintsReader.hasBoundedWidth(constraints)) {
                    maxWidth = ConstraintsReader.maxWidth(constraints)
                } else {
                    maxWidth = Int.MAX_VALUE
                }
                val paragraphConstraints = UiHelpers.constraints(
                    0,
                    if (minWidth != maxWidth) {
                        // With differing limits, the paragraph width is its max intrinsic width
                        // rounded up and clamped: 120.3 with limits 0 and 100 gives 100.
                        Extensions.coerceIn(ceil(intrinsics.maxIntrinsicWidth()).toInt(), minWidth, maxWidth)
                    } else {
                        maxWidth
                    },
                    0,
                    ConstraintsReader.maxHeight(constraints)
                )
                val paragraph = ParagraphLayout(intrinsics, paragraphConstraints, Int.MAX_VALUE, 1)
                val width = ceil(paragraph.width).toInt()
                val size = ConstraintsBuilder.constrain(
                    constraints,
                    (ceil(paragraph.height).toInt().toLong() and 0xffffffffL) or (width.toLong() shl 32)
                )
                result = LayoutResult(input, paragraph, size)
                // The new result goes into the LRU if there is one, else it replaces the single
                // last entry.
                if (cache != null) {
                    val lru = cache.lru
                    if (lru != null) {
                        lru.put(LayoutCacheKey(input), result)
                    } else {
                        cache.lastKey = LayoutCacheKey(input)
                        cache.lastValue = result
                    }
                }
            }
            // The pixel width comes from the high 32 bits and is converted with the current
            // density.
            val widthPx = (result.size shr 32).toInt()
            // Example: a layout 240 px wide at density 2 gives 120 dp.
            val widthDp = (composer.consume(densityLocal) as Density).toDp(widthPx)
            composer.end(false)
            return widthDp
        }

        /** The clock called in source form from composable code. */
        @JvmStatic
        @JvmName("clockComposable")
        @Composable
        fun clock(modifier: Modifier? = null) {
            // A null modifier sets defaults bit 1, so the body uses Modifier.Companion; changed 0
            // makes every input check run.
            clock(modifier, currentComposer, 0, if (modifier == null) 1 else 0)
        }

        /** The option chip called in source form from composable code. */
        @JvmStatic
        @Composable
        fun optionChip(modifier: Modifier, onClick: Function0<*>, active: Boolean, content: @Composable () -> Unit) {
            // rememberComposableLambda keeps one ComposableLambda under key 96660803 and updates
            // its body, so the chip receives a stable object; changed 0 runs every check.
            optionChip(modifier, onClick, active, rememberComposableLambda(96660803, true, content), currentComposer, 0)
        }
    }
}
