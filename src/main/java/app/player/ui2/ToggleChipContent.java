/*
 * Lays out a chip body by emitting a row layout node directly through the composer. It starts or
 * reuses the node, then writes the measure policy, composition locals, key hash and modifier onto
 * it. It then emits the optional tick icon in its own group, followed by the content with
 * textStyle provided. The icon vector is built from path commands on first use and kept in
 * ComposeCalls.tickSquare, so every instance shares it. When the changed flags allow, the whole
 * body is skipped.
 */
package app.player.ui2;

import androidx.compose.runtime.CompositionLocalKt;

import androidx.compose.ui.text.TextStyle;

/**
 * A row spaced by 8 and centered vertically. It shows an optional tick icon, then the content
 * under textStyle as the local text style.
 */
public final class ToggleChipContent implements kotlin.jvm.functions.Function2 {

    /**
     * When this is false, the icon group still opens and closes, so the group structure stays the
     * same either way.
     */
    public final boolean showIcon;

    public final TextStyle textStyle;

    /**
     * This is run through ZeroArgComposable and rememberLambda inside the text-style provider.
     */
    public final kotlin.jvm.functions.Function2 content;

    public ToggleChipContent(boolean showIcon, TextStyle textStyle, kotlin.jvm.functions.Function2 content) {
        this.showIcon = showIcon;
        this.textStyle = textStyle;
        this.content = content;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
        int flags = ((Number) changed).intValue();
        if ((flags & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            // The spacing and vertical centring set here become the node's measure policy below.
            androidx.compose.ui.layout.MeasurePolicy rowPolicy = androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(ComposeCalls.spacedBy(8), androidx.compose.ui.Alignment.Companion.getCenterVertically(), composer2, 54);

            // The compound key hash is folded to an int for the node's key-hash update.
            int id = Long.hashCode(composer2.getCompositeKeyHashCode());
            // This map is written onto the node so the node resolves composition locals from this
            // point in the tree.
            androidx.compose.runtime.CompositionLocalMap locals = composer2.getCurrentCompositionLocalMap();
            // Materializing the empty Modifier.Companion gives the node no modifier supplied by a
            // caller.
            androidx.compose.ui.Modifier materialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer2, androidx.compose.ui.Modifier.Companion);
            // This constructor is used only in the inserting branch, to build the new node.
            kotlin.jvm.functions.Function0 applier = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();

            // startNode is matched by endGroup(true) at the end. A new node is created only while
            // inserting; otherwise the existing one is reused.
            composer2.startNode();

            if (composer2.getInserting()) {
                composer2.createNode(applier);
            } else {
                composer2.useNode();
            }

            // Each update is applied to the current node. Only values that change are meant to be
            // written again.
            ComposeCalls.update(androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy(), composer2, rowPolicy);
            ComposeCalls.update(androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer2, locals);

            // This uses the int folded from the key hash above.
            ComposeCalls.updateKeyHash(composer2, id, androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash());
            ComposeCalls.applyUpdate(composer2, androidx.compose.ui.node.ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            ComposeCalls.update(androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier(), composer2, materialized);
            // Wraps the optional icon so its presence or absence keeps a stable slot.
            composer2.startReplaceGroup(432808424);

            if (showIcon) {

                // Built once, then cached
                androidx.compose.ui.graphics.vector.ImageVector icon = ComposeCalls.tickSquare;
                if (icon == null) {
                    // A 24 by 24 viewport. The first subpath is a rounded square spanning 2 to 22
                    // on both axes, and the second is the check mark inside it.
                    androidx.compose.ui.graphics.vector.ImageVector.Builder b = ComposeCalls.vectorBuilder("Filled.TickSquare", 24.0f, 24.0f);

                    // This is the only fill, and both subpaths use it; the number is passed to
                    // solidColor as given.
                    androidx.compose.ui.graphics.SolidColor fill = ComposeCalls.solidColor(4278190080L);

                    int fillType = ComposeCalls.DEFAULT_FILL_TYPE;

                    // The builder collects move, line and curve commands, and its nodes are passed
                    // to addPath below.
                    androidx.compose.ui.graphics.vector.PathBuilder block = new androidx.compose.ui.graphics.vector.PathBuilder();

                    block.moveTo(16.19f, 2.0f);
                    block.horizontalLineTo(7.81f);

                    // Each corner curve spans 5.81 units, from 7.81 back to 2.0, which gives the
                    // square its rounded corners.
                    block.curveTo(4.17f, 2.0f, 2.0f, 4.17f, 2.0f, 7.81f);

                    block.verticalLineTo(16.18f);

                    block.curveTo(2.0f, 19.83f, 4.17f, 22.0f, 7.81f, 22.0f);

                    block.horizontalLineTo(16.18f);

                    block.curveTo(19.82f, 22.0f, 21.99f, 19.83f, 21.99f, 16.19f);

                    block.verticalLineTo(7.81f);

                    block.curveTo(22.0f, 4.17f, 19.83f, 2.0f, 16.19f, 2.0f);

                    block.close();

                    // The check is closed as the outline of its stroke. It runs down to the bottom
                    // point near 10.58, 15.59, out to the left tip, back in to 10.58, 13.78, then
                    // up around the right tip.
                    block.moveTo(16.78f, 9.7f);

                    block.lineTo(11.11f, 15.37f);

                    block.curveTo(10.97f, 15.51f, 10.78f, 15.59f, 10.58f, 15.59f);

                    block.curveTo(10.38f, 15.59f, 10.19f, 15.51f, 10.05f, 15.37f);

                    block.lineTo(7.22f, 12.54f);

                    block.curveTo(6.93f, 12.25f, 6.93f, 11.77f, 7.22f, 11.48f);

                    block.curveTo(7.51f, 11.19f, 7.99f, 11.19f, 8.28f, 11.48f);

                    block.lineTo(10.58f, 13.78f);

                    block.lineTo(15.72f, 8.64f);

                    block.curveTo(16.01f, 8.35f, 16.49f, 8.35f, 16.78f, 8.64f);
                    block.curveTo(17.07f, 8.93f, 17.07f, 9.4f, 16.78f, 9.7f);
                    block.close();

                    // Both subpaths go in as one path with the same fill.
                    ComposeCalls.addPath(b, block.getNodes(), fill);

                    icon = b.build();
                    // The icon is stored in the static field so later calls from any instance skip
                    // the build.
                    ComposeCalls.tickSquare = icon;
                }

                // The empty content description gives the icon no text label.
                ComposeCalls.icon(
                        icon,
                        "",
                        null,
                        0L,
                        composer2,
                        48,
                        12
                );
            }

            // Closes the icon group, whether or not the icon was drawn.
            composer2.endReplaceGroup();

            // The key must stay fixed so the wrapper lambda is remembered across recompositions.
            kotlin.jvm.functions.Function2 lambda = ComposeCalls.rememberLambda(
                    -2019917219,
                    new ZeroArgComposable(this.content, 0),
                    composer2
            );

            // textStyle becomes the local text style only for this content, not for the icon
            // before it.
            CompositionLocalKt.CompositionLocalProvider(
                    androidx.compose.material3.TextKt.getLocalTextStyle().provides(this.textStyle),
                    lambda,
                    composer2,
                    56
            );

            // true closes the node opened by startNode.
            composer2.endNode();
        }
        // Unit is returned both after skipping and after emitting the node.
        return kotlin.Unit.INSTANCE;
    }
}
