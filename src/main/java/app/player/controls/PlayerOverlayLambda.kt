/*
 * Builds composable content in one of two forms, chosen by kind and set by the two secondary
 * constructors. Kind 0 emits a focusable button with a half-transparent scrim background and a
 * remembered click thunk over segment and player. It hands segment and flag to
 * OverlayButtonContent as the button's content. Kind 1 emits a row node that holds a clickable,
 * outlined, rounded thumbnail and a column with an optional accent dot above the chapter name.
 * Both kinds keep their click action in a replace group, so the action is rebuilt only when its
 * inputs change.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.player.controls

import androidx.media3.exoplayer.ExoPlayer

import app.thunk.DispatchingThunk

import com.google.common.util.concurrent.PlayerUiUtils




import androidx.compose.ui.focus.FocusRequester






import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp





import unnamed.MediaSegment
import unnamed.Chapter


// Kind 0: content of the animated overlay button; kind 1: list entry with thumbnail, selection marker and title.
class PlayerOverlayLambda private constructor(
    private val kind: Int,
    private val first: Any,
    private val second: Any,
    private val third: Any,
    private val flag: Boolean,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Kind 0 stores focusRequester, segment and player in first, second and third, and showDivider in
     * flag.
     */
    constructor(
        focusRequester: FocusRequester,
        segment: MediaSegment,
        player: ExoPlayer,
        showDivider: Boolean
    ) : this(0, focusRequester, segment, player, showDivider)

    /**
     * Kind 1 stores item, focusRequesters and onSelect in first, second and third, and selected in flag.
     */
    constructor(
        item: Chapter,
        focusRequesters: Map<*, *>,
        onSelect: Function1<*, *>,
        selected: Boolean,
    ) : this(1, item, focusRequesters, onSelect, selected)

    /**
     * Arguments arrive untyped and are cast per kind. composerArg must be a Composer, and
     * for kind 1 flags must be a Number.
     */
    override fun invoke(
        receiver: Any?,
        composerArg: Any?,
        flags: Any?
    ): Any? {
        when (kind) {
            0 -> {
                val composer = composerArg as Composer
                val buttonModifier =
                    StyleModifiers.styled(
                        composer,
                        FocusModifiers.withRequester(Modifier.Companion, first as FocusRequester)
                    )
                val background = Colors.withAlpha(Colors.SCRIM, 0.5F)
                // The replace group wraps only the remember block. composer.end(false) closes it
                // before the button is emitted, so this group's slots hold just the click
                // callback.
                composer.startReplaceGroup(1117979526)
                val segment = second as MediaSegment
                val segmentChanged = composer.changed(segment)
                val player = third as ExoPlayer
                // The segment is compared with changed, which uses equality, and the player with
                // changedInstance, which uses identity. A new but equal segment therefore keeps
                // the old thunk, while a different player instance always rebuilds it.
                val changed = segmentChanged or composer.changedInstance(player)
                // The remembered callback is rebuilt only when segment or player changed, or when
                // nothing is stored yet. Otherwise the same instance is reused across
                // recompositions.
                var onClick = composer.rememberedValue()
                if (changed || onClick == Composer.Empty) {
                    onClick =
                        DispatchingThunk(
                            segment,
                            player,
                            3
                        )
                    // Writing the new thunk into the slot lets the next recomposition find it
                    // through rememberedValue.
                    composer.updateRememberedValue(onClick)
                }
                val clickAction =
                    onClick as () -> Unit
                composer.end(false)
                // The background fills one of the button's color arguments. The content lambda
                // goes through Lambdas.remember under key 894477233 together with the composer.
                Buttons.button(
                    buttonModifier,
                    clickAction,
                    false,
                    true,
                    false,
                    background,
                    0L,
                    0L,
                    0L,
                    null,
                    0.0F,
                    Lambdas.remember(894477233, OverlayButtonContent(0, segment, flag), composer),
                    composer,
                    199680,
                    384,
                    4052
                )
                return Unit
            }
            else -> {
                val composer = composerArg as Composer
                // flags carries the caller's change bits as a Number.
                val changed = (flags as Number).toInt()
                // The body is skipped when the bits masked by 0x11 equal 16 and the composer
                // allows skipping. For example, flags 0x10 or 0x30 mask to 16 and skip, while 0x11
                // masks to 17 and composes the body.
                if ((changed and 0x11) == 16 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // The same spacing feeds the row padding, the row arrangement and the column
                    // arrangement, so changing it changes all three.
                    val spacing = 8F
                    val rowModifier =
                        LayoutModifiers.padding(
                            Modifier.Companion,
                            spacing,
                            0.0F,
                            2
                        )
                    val rowAlignment =
                        Alignment.CenterVertically
                    val columnAlignment =
                        Alignment.Start
                    val rowArrangement =
                        SpacedArrangement(
                            spacing,
                            false,
                            AlignmentSelector(
                                1
                            )
                        )
                    val item = first as Chapter
                    val focusRequesters = second as Map<*, *>
                    val onSelect = third as Function1<*, *>
                    // The row's measure policy combines the spaced arrangement with vertical
                    // centering.
                    val rowPolicy =
                        RowPolicies.measurePolicy(
                            rowArrangement,
                            rowAlignment,
                            composer,
                            54
                        )
                    // The key hash, the composition locals and the materialized modifier are
                    // captured before startNode. They are written into the node right after it is
                    // created or reused.
                    val keyHash =
                        composer.compositeKeyHashCode.hashCode()
                    val localMap =
                        composer.localMap()
                    val materialized =
                        ModifierMaterializer.materialize(composer, rowModifier)
                    val nodeFactory =
                        ComposeNodeOps.NODE_FACTORY
                    // startNode, followed by createNode while inserting or useNode otherwise,
                    // builds a new layout node on first composition and reuses the existing one on
                    // later passes.
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }

                    val setMeasurePolicy =
                        ComposeNodeOps.SET_MEASURE_POLICY

                    // Each NodeUpdater call writes one property to the current node. The same five
                    // setters are applied to the column node further down.
                    NodeUpdater.update(
                        setMeasurePolicy,
                        composer,
                        rowPolicy
                    )

                    val setLocals =
                        ComposeNodeOps.SET_LOCALS

                    NodeUpdater.update(
                        setLocals,
                        composer,
                        localMap
                    )

                    val setKeyHash =
                        ComposeNodeOps.SET_KEY_HASH

                    NodeUpdater.updateKeyHash(
                        composer,
                        keyHash,
                        setKeyHash
                    )

                    val reuseHook =
                        ComposeNodeOps.REUSE_HOOK

                    NodeUpdater.runHook(
                        composer,
                        reuseHook
                    )

                    val setModifier =
                        ComposeNodeOps.SET_MODIFIER

                    NodeUpdater.update(
                        setModifier,
                        composer,
                        materialized
                    )
                    val imageUrl = item.url
                    // focusRequesters must hold a focus target for item, or !! throws
                    // NullPointerException.
                    val focusRequester = focusRequesters[item]!!
                    val focusModifier =
                        FocusModifiers.withRequester(
                            Modifier.Companion,
                            focusRequester as FocusRequester
                        )
                    val paletteLocal = PaletteLocals.CURRENT
                    // The accent color from the current palette colors the focus outline here and
                    // the selection dot below.
                    val accent = (composer.consume(paletteLocal) as Palette).accent
                    val cornerRadius = 24F
                    // The outline wraps the focus modifier, so the focus target and the outline
                    // both apply to the thumbnail built from it.
                    val outlined =
                        StyleModifiers.outline(
                            focusModifier,
                            accent,
                            3,
                            Shapes.rounded(cornerRadius),
                            8
                        )
                    // This replace group holds only the click thunk, as in kind 0, and is closed
                    // before the thumbnail is emitted.
                    composer.startReplaceGroup(-1154159614)
                    val callbackChanged =
                        composer.changed(onSelect) or composer.changed(item)

                    var onClick =
                        composer.rememberedValue()
                    if (callbackChanged || onClick == Composer.Empty) {
                        onClick =
                            DispatchingThunk(
                                onSelect,
                                item,
                                5
                            )
                        composer.updateRememberedValue(
                            onClick
                        )
                    }
                    val clickAction =
                        onClick as () -> Unit
                    composer.end(false)
                    // The modifier chain runs from the outline through clickable with clickAction,
                    // then an aspect ratio of 1.67, then a clip to the same rounded shape as the
                    // outline.
                    val imageModifier =
                        ClipModifiers.clip(
                            LayoutModifiers.aspectRatio(
                                FoundationModifiers.clickable(
                                    outlined,
                                    false,
                                    clickAction,
                                    15
                                ),
                                1.67F
                            ),
                            Shapes.rounded(cornerRadius)
                        )

                    // The weight must be positive before a WeightElement is built, and 1.0 passes.
                    if (!(1.0F > 0.0F)) {
                        Checks.illegalArgument("invalid weight; must be greater than zero")
                    }
                    // The thumbnail is loaded from item.url. WeightElement(1.0, true) gives it
                    // weight 1 with fill inside the row.
                    PlayerUiUtils.asyncImage(
                        imageUrl,
                        "",
                        imageModifier.then(
                            WeightElement(
                                1.0F,
                                true
                            )
                        ),
                        composer,
                        1572912,
                        1976
                    )
                    // The column stacks its children from the top with spacing between them and
                    // aligns them to the start.
                    val columnPolicy =
                        ColumnPolicies.measurePolicy(
                            Arrangements.spacedBy(
                                spacing,
                                Alignment.Top
                            ),
                            columnAlignment,
                            composer,
                            54
                        )
                    // The column node repeats the row's sequence: it captures the key hash, locals
                    // and modifier, starts the node, then applies the same setters in the same
                    // order.
                    val columnKeyHash =
                        composer.compositeKeyHashCode.hashCode()
                    val columnLocalMap =
                        composer.localMap()
                    val columnModifier =
                        ModifierMaterializer.materialize(composer, Modifier.Companion)
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.update(setMeasurePolicy, composer, columnPolicy)
                    NodeUpdater.update(setLocals, composer, columnLocalMap)
                    NodeUpdater.updateKeyHash(composer, columnKeyHash, setKeyHash)
                    NodeUpdater.runHook(composer, reuseHook)
                    NodeUpdater.update(setModifier, composer, columnModifier)
                    // The dot sits in its own replace group, so toggling flag changes only this
                    // group's contents.
                    composer.startReplaceGroup(1133007669)
                    if (flag) {
                        // When flag is true, a 16 dp round spacer filled with the accent color is
                        // emitted above the title.
                        Spacers.spacer(
                            FoundationModifiers.background(
                                Modifier.Companion.size(16.dp),
                                (composer.consume(paletteLocal) as Palette).accent,
                                Shapes.ROUND
                            ),
                            composer,
                            0
                        )
                    }
                    composer.end(false)
                    val text =
                        item.name
                    // The title is drawn in the titleStyle of the current typography, in
                    // Colors.TEXT.
                    val title =
                        (composer.consume(TypographyLocals.CURRENT) as TextStyles).titleStyle
                    TextViews.text(
                        text,
                        null,
                        Colors.TEXT,
                        0L,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        title,
                        composer,
                        384,
                        0,
                        131066
                    )
                    // The first end(true) closes the column node and the second closes the row
                    // node, matching the two startNode calls.
                    composer.end(true)
                    composer.end(true)
                }
                return Unit
            }
        }
    }
}
