/*
 * Composable content for two player controls, chosen by kind: 0 gives the NEXT control and any
 * other value the CLOSE control. Each run emits one row layout node, measured with
 * Arrangements.spacedBy(8) and vertical centring, and puts inside it a TranslationCalls.Label
 * driven by an action bound to the shared TranslationsChannel, then an Icon drawn from a vector
 * built once and kept in a static field. ComposableLambdas wraps both shared instances as
 * composable lambdas. The first argument must be the Composer and the second a Number holding the
 * changed flags.
 */
package app.compose.player;

import kotlin.Unit;

import androidx.compose.foundation.layout.RowKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;


import paths.PathBuilder;


import app.player.ui2.ActionDispatcher;


import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.ui.Modifier;



import graphics.SolidColor;

import vector.CloseNode;
import vector.CurveTo;
import vector.HorizontalTo;
import vector.ImageVector;
import vector.MoveTo;
import vector.VectorBuilder;


import unnamed.TranslationsChannel;

import java.util.ArrayList;

public final class PlayerIconContent implements kotlin.jvm.functions.Function2 {
    /**
     * Shared instances; kind 0 selects the NEXT branch of invoke and every other kind falls
     * through to the CLOSE branch.
     */
    public static final PlayerIconContent NEXT = new PlayerIconContent(0);
    public static final PlayerIconContent CLOSE = new PlayerIconContent(1);
    public final int kind;
    /** The two icons' vectors, built on first use. */
    public static ImageVector nextIcon, closeIconCache;

    /**
     * Any int is accepted; only 0 gets the NEXT content.
     */
    public PlayerIconContent(int kind) {
        this.kind = kind;
    }

    /**
     * Returns Unit from both branches, also when the body is skipped.
     */
    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        // The sentinel that rememberedValue returns for an empty slot; comparing with == against
        // it detects the first composition.
        Object emptyValue = Composer.Companion.getEmpty();
        Modifier.Companion modifierCompanion = Modifier.Companion;
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerValue;
                // Skips the whole body when the low two bits of the changed flags equal 2 and the
                // composer allows skipping: changed 2 gives 2 & 3 = 2 and skips, while 0 or 3 runs
                // the body.
                if ((((Number) changedValue).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Policy, key hash, locals and modifier are read before the node starts so
                    // they are ready to be written into it.
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangements.spacedBy(8), Alignment.Companion.getCenterVertically(), composer, 6);
                    // The 64-bit composite key hash is folded into an int, the form passed to the
                    // composite-key-hash setter.
                    int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap compositionContext = composer.getCurrentCompositionLocalMap();
                    Modifier modifier = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
                    Function0 constructor = ComposeUiNode.Companion.getConstructor();
                    // Opens the node that endNode closes at the end of the branch; the label and
                    // icon emitted in between become children of this row.
                    composer.startReusableNode();
                    // A fresh composition constructs the node from ComposeUiNode's constructor; a
                    // recomposition reuses the existing node.
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    // These setters write to the current node, so they must come after createNode
                    // or useNode.
                    NodeUpdates.set(composer, rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    NodeUpdates.set(composer, compositionContext, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    NodeUpdates.set(composer, hashCode, ComposeUiNode.Companion.getSetCompositeKeyHash());
                    NodeUpdates.reconcile(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                    // The modifier is the plain Modifier companion materialized here, so the row
                    // carries nothing from a caller.
                    NodeUpdates.set(composer, modifier, ComposeUiNode.Companion.getSetModifier());
                    TranslationsChannel translations = TranslationCalls.getChannel();
                    // The fixed-key replace group brackets the changed check and the remembered
                    // slot so they keep the same slot position on every recomposition; it is
                    // closed before the label is emitted.
                    composer.startReplaceGroup(-554556032);
                    // Records the current channel and returns true when it differs from the one
                    // recorded in the previous composition.
                    boolean changed = composer.changed(translations);
                    Object action = composer.rememberedValue();
                    // The dispatcher is rebuilt only when the translations channel changed or nothing has
                    // been remembered yet. Otherwise the same action instance is reused across
                    // recompositions.
                    if (changed || action == emptyValue) {
                        // Bound to the channel's next method by name and JVM signature, which
                        // takes one Function1; the dispatcher itself is what gets remembered.
                        ActionDispatcher dispatcher = new ActionDispatcher(1, translations, TranslationsChannel.class, "next", "next(Lkotlin/jvm/functions/Function1;)V", 0, 20);
                        composer.updateRememberedValue(dispatcher);
                        action = dispatcher;
                    }
                    // The remembered object is cast to KFunction and then to Function1 for Label,
                    // so whatever sits in this slot must implement both.
                    kotlin.reflect.KFunction onNext = (kotlin.reflect.KFunction) action;
                    composer.endReplaceGroup();
                    // Label receives the action, a null second argument and
                    // ComposableLambdas.playLambda as its content.
                    TranslationCalls.Label((kotlin.jvm.functions.Function1) onNext, null, ComposableLambdas.playLambda, composer, 384, 2);
                    // Build the icon once and cache it.
                    ImageVector icon = nextIcon;
                    // The cache is static, so one vector is shared by both instances' compositions
                    // and every later run goes straight to the Icon call.
                    if (icon == null) {
                        // Named "Filled.Next" with 24, 24 as the size arguments; every coordinate
                        // below lies between 0 and 24.
                        VectorBuilder builder = new VectorBuilder("Filled.Next", 24, 24);
                        // Both paths of this icon use a fill from ColorFunctions.colorOf with the
                        // same long constant.
                        SolidColor fill = new SolidColor(ColorFunctions.colorOf(4278190080L));
                        // The first path is made with PathBuilder calls and closed, then its node
                        // list is handed to addPath.
                        PathBuilder pathBuilder = new PathBuilder(1);
                        pathBuilder.moveTo(3.762F, 7.22F);
                        pathBuilder.verticalLineTo(16.79F);
                        pathBuilder.curveTo(3.762F, 18.75F, 5.892F, 19.98F, 7.592F, 19.0F);
                        pathBuilder.lineTo(11.742F, 16.61F);
                        pathBuilder.lineTo(15.892F, 14.21F);
                        pathBuilder.curveTo(17.592F, 13.23F, 17.592F, 10.78F, 15.892F, 9.8F);
                        pathBuilder.lineTo(11.742F, 7.4F);
                        pathBuilder.lineTo(7.592F, 5.01F);
                        pathBuilder.curveTo(5.892F, 4.03F, 3.762F, 5.25F, 3.762F, 7.22F);
                        pathBuilder.close();
                        VectorBuilder.addPath(builder, pathBuilder.nodes, fill);
                        SolidColor fill2 = new SolidColor(ColorFunctions.colorOf(4278190080L));
                        // The second path is built as raw node objects in a list with initial
                        // capacity 32 instead of through PathBuilder, and ends with CloseNode so
                        // it is closed like the first.
                        ArrayList nodes = new ArrayList<>(32);
                        nodes.add(new MoveTo(20.238F, 18.93F));
                        nodes.add(new CurveTo(19.828F, 18.93F, 19.488F, 18.59F, 19.488F, 18.18F));
                        nodes.add(new vector.VerticalTo(5.82F));
                        nodes.add(new CurveTo(19.488F, 5.41F, 19.828F, 5.07F, 20.238F, 5.07F));
                        nodes.add(new CurveTo(20.648F, 5.07F, 20.988F, 5.41F, 20.988F, 5.82F));
                        nodes.add(new vector.VerticalTo(18.18F));
                        nodes.add(new CurveTo(20.988F, 18.59F, 20.658F, 18.93F, 20.238F, 18.93F));
                        nodes.add(CloseNode.INSTANCE);
                        VectorBuilder.addPath(builder, nodes, fill2);
                        // Turns both added paths into the ImageVector that is stored in the static
                        // cache.
                        icon = builder.build();
                        nextIcon = icon;
                    }
                    // The Icon gets the cached vector and the description "Play next video", and
                    // is emitted inside the row after the label.
                    IconFunctions.Icon(icon, "Play next video", null, 0L, composer, 48, 12);
                    // Closes the row node opened by startReusableNode; without it the node group
                    // would stay open.
                    composer.endNode();
                }
                return unit;
            }
            // Handles kind 1 and every kind other than 0; the steps mirror the NEXT branch, with
            // its own replace-group key, the close action, stopLambda and a different icon.
            default: {
                Composer composer = (Composer) composerValue;
                if ((((Number) changedValue).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangements.spacedBy(8), Alignment.Companion.getCenterVertically(), composer, 6);
                    int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap compositionContext = composer.getCurrentCompositionLocalMap();
                    Modifier modifier = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
                    Function0 constructor = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdates.set(composer, rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    NodeUpdates.set(composer, compositionContext, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    NodeUpdates.set(composer, hashCode, ComposeUiNode.Companion.getSetCompositeKeyHash());
                    NodeUpdates.reconcile(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                    NodeUpdates.set(composer, modifier, ComposeUiNode.Companion.getSetModifier());
                    TranslationsChannel translations = TranslationCalls.getChannel();
                    composer.startReplaceGroup(1368692483);
                    boolean changed = composer.changed(translations);
                    Object action = composer.rememberedValue();
                    // As in the NEXT branch, a new dispatcher is created only when the channel
                    // changed or the slot is still empty.
                    if (changed || action == emptyValue) {
                        // Bound to the channel's close method, with 21 as the last argument where
                        // the next dispatcher passes 20.
                        ActionDispatcher dispatcher = new ActionDispatcher(1, translations, TranslationsChannel.class, "close", "close(Lkotlin/jvm/functions/Function1;)V", 0, 21);
                        composer.updateRememberedValue(dispatcher);
                        action = dispatcher;
                    }
                    kotlin.reflect.KFunction onClose = (kotlin.reflect.KFunction) action;
                    composer.endReplaceGroup();
                    // This label gets stopLambda as its content, not playLambda.
                    TranslationCalls.Label((kotlin.jvm.functions.Function1) onClose, null, ComposableLambdas.stopLambda, composer, 384, 2);
                    // Build the icon once and cache it.
                    ImageVector closeIcon = closeIconCache;
                    // Filled on the first composition of this branch and shared afterwards, like
                    // nextIcon.
                    if (closeIcon == null) {
                        VectorBuilder builder = new VectorBuilder("Filled.CloseCircle", 24, 24);
                        SolidColor fill = new SolidColor(ColorFunctions.colorOf(4278190080L));
                        PathBuilder pathBuilder = new PathBuilder(1);
                        // The first subpath is a closed outline of four curves that start and end
                        // at (12, 2).
                        pathBuilder.moveTo(12.0F, 2.0F);
                        pathBuilder.curveTo(6.49F, 2.0F, 2.0F, 6.49F, 2.0F, 12.0F);
                        pathBuilder.curveTo(2.0F, 17.51F, 6.49F, 22.0F, 12.0F, 22.0F);
                        pathBuilder.curveTo(17.51F, 22.0F, 22.0F, 17.51F, 22.0F, 12.0F);
                        pathBuilder.curveTo(22.0F, 6.49F, 17.51F, 2.0F, 12.0F, 2.0F);
                        pathBuilder.close();
                        // A second moveTo starts another subpath in the same path, so both
                        // subpaths share one fill.
                        pathBuilder.moveTo(15.36F, 14.3F);
                        pathBuilder.curveTo(15.65F, 14.59F, 15.65F, 15.07F, 15.36F, 15.36F);
                        pathBuilder.curveTo(15.21F, 15.51F, 15.02F, 15.58F, 14.83F, 15.58F);
                        pathBuilder.curveTo(14.64F, 15.58F, 14.45F, 15.51F, 14.3F, 15.36F);
                        pathBuilder.lineTo(12.0F, 13.06F);
                        pathBuilder.lineTo(9.7F, 15.36F);
                        pathBuilder.curveTo(9.55F, 15.51F, 9.36F, 15.58F, 9.17F, 15.58F);
                        pathBuilder.curveTo(8.98F, 15.58F, 8.79F, 15.51F, 8.64F, 15.36F);
                        pathBuilder.curveTo(8.35F, 15.07F, 8.35F, 14.59F, 8.64F, 14.3F);
                        pathBuilder.lineTo(10.94F, 12.0F);
                        pathBuilder.lineTo(8.64F, 9.7F);
                        pathBuilder.curveTo(8.35F, 9.41F, 8.35F, 8.93F, 8.64F, 8.64F);
                        pathBuilder.curveTo(8.93F, 8.35F, 9.41F, 8.35F, 9.7F, 8.64F);
                        pathBuilder.lineTo(12.0F, 10.94F);
                        pathBuilder.lineTo(14.3F, 8.64F);
                        pathBuilder.curveTo(14.59F, 8.35F, 15.07F, 8.35F, 15.36F, 8.64F);
                        pathBuilder.curveTo(15.65F, 8.93F, 15.65F, 9.41F, 15.36F, 9.7F);
                        pathBuilder.lineTo(13.06F, 12.0F);
                        pathBuilder.lineTo(15.36F, 14.3F);
                        pathBuilder.close();
                        // Only this one path is added, unlike the two paths of the next icon.
                        VectorBuilder.addPath(builder, pathBuilder.nodes, fill);
                        closeIcon = builder.build();
                        closeIconCache = closeIcon;
                    }
                    // The description here is "Close Icon"; the trailing arguments match the next
                    // icon's call.
                    IconFunctions.Icon(closeIcon, "Close Icon", null, 0L, composer, 48, 12);
                    // Closes the row node of this branch, balancing startReusableNode.
                    composer.endNode();
                }
                return unit;
            }
        }
    }
}
