/*
 * Draws the six player-control icons (close, chapters, speed, guide, audio, subtitles) as Compose
 * vector icons. Each instance carries a fixed index, and invoke switches on it. The chosen branch
 * reads that icon's static cache field, builds the vector from path data on the first call, stores
 * it, then hands it to IconKt.icon with a content description. The six cache fields are shared by
 * all instances. The public constants below are what PlayerIconSingletons wraps into composable
 * lambdas.
 */
package app.player.controls;

import java.util.ArrayList;

import paths.PathBuilder;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import graphics.ComposeColor;
import graphics.FontSize;
import graphics.SolidColor;
import material.IconKt;
import vector.ImageVector;
import vector.ImageVectorBuilder;
import androidx.compose.ui.graphics.vector.PathNode.CurveTo;
import androidx.compose.ui.graphics.vector.PathNode.HorizontalTo;
import androidx.compose.ui.graphics.vector.PathNode.VerticalTo;
import androidx.compose.ui.graphics.vector.PathNode.MoveTo;
import androidx.compose.ui.graphics.vector.PathNode.Close;

/**
 * Composable bodies for the player control icons.
 *
 * {@link #index} selects the icon; each icon's ImageVector is built on first use
 * and cached in a static field, so later recompositions reuse it.
 */
public final class PlayerIconLambdas implements kotlin.jvm.functions.Function2 {

    /**
     * Chooses the branch in invoke: 0 to 4 select close, chapters, speed, guide and audio, and any
     * other value, including 5, negatives and larger numbers, falls through to the subtitles
     * branch.
     */
    public final int index;

    /**
     * The instance holds no other state; the shown code creates instances only through the six
     * constants below, one for each index from 0 to 5.
     */
    public PlayerIconLambdas(int index) { this.index = index; }

    /** Each icon's vector, built on first use. */
    public static ImageVector closeIconCache, chaptersIconCache, speedIconCache, guideIconCache, audioIconCache, subtitlesIconCache;

    // ---- Close (0) ----
    public static final PlayerIconLambdas closeButtonLambda       = new PlayerIconLambdas(0);
    // ---- Chapters (1) ----
    public static final PlayerIconLambdas chaptersButtonLambda    = new PlayerIconLambdas(1);
    // ---- Speed (2) ----
    public static final PlayerIconLambdas speedButtonLambda       = new PlayerIconLambdas(2);
    // ---- Guide (3) ----
    public static final PlayerIconLambdas guideButtonLambda       = new PlayerIconLambdas(3);
    // ---- Audio (4) ----
    public static final PlayerIconLambdas audioButtonLambda       = new PlayerIconLambdas(4);
    // ---- Subtitles (5) ----
    public static final PlayerIconLambdas subtitlesButtonLambda   = new PlayerIconLambdas(5);

    /**
     * Runs one icon's composable body. It returns Unit.INSTANCE on every path: either after
     * skipping, or after emitting exactly one icon call.
     */
    @Override
    public Object invoke(Object p1, Object p2) {
        // The casts are unchecked, so a first argument that is not a Composer or a second that is
        // not a Number throws ClassCastException, and a null second argument throws
        // NullPointerException.
        Composer $composer = (Composer) p1;
        int $changed = ((Number) p2).intValue();

        // Following the Compose convention, low two bits of 2 in $changed with a composer that
        // reports skipping means the body can be skipped, so the group is closed without building
        // or drawing anything.
        if ((($changed & 3) == 2) && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }

        // The cases are independent: each one reads and writes only its own cache field, so
        // editing one icon's geometry never affects another.
        switch (index) {
            // ---- Close (0) ----
            case 0: {
                // The close vector is cached on PlayerIconLambdas, which also holds the audio vector
                // in a separate field.
                ImageVector imageVector = closeIconCache;
                // Null means this icon has not been built yet. After the first successful build,
                // the vector is reused on every later call for the life of the class, so path
                // edits only show up in a fresh process.
                if (imageVector == null) {
                    // All coordinates below sit in this 24 by 24 viewport. The first argument is
                    // passed as the vector's name and plays no part in the geometry.
                    ImageVectorBuilder builder = new ImageVectorBuilder("Outline.CloseSquare", 24.0f, 24.0f);
                    // Every path in every icon uses this same colour constant, but each path gets
                    // its own SolidColor object.
                    SolidColor fill1 = new SolidColor(ComposeColor.fromLong(4278190080L));
                    PathBuilder pathBuilder = new PathBuilder(1);
                    // First rounded bar, running from the lower left near (8.6, 15.4) to the upper
                    // right near (15.4, 8.6). The curves at each end round off the caps.
                    pathBuilder.moveTo(9.169f, 15.58f);
                    pathBuilder.curveTo(8.979f, 15.58f, 8.789f, 15.51f, 8.639f, 15.36f);
                    pathBuilder.curveTo(8.349f, 15.07f, 8.349f, 14.59f, 8.639f, 14.3f);
                    pathBuilder.lineTo(14.299f, 8.64f);
                    pathBuilder.curveTo(14.589f, 8.35f, 15.069f, 8.35f, 15.359f, 8.64f);
                    pathBuilder.curveTo(15.649f, 8.93f, 15.649f, 9.41f, 15.359f, 9.7f);
                    pathBuilder.lineTo(9.699f, 15.36f);
                    pathBuilder.curveTo(9.559f, 15.51f, 9.359f, 15.58f, 9.169f, 15.58f);
                    pathBuilder.close();
                    // addPath appends paths in call order, so the frame added last is drawn after
                    // the two bars.
                    ImageVectorBuilder.addPath(builder, pathBuilder.nodes, fill1);

                    SolidColor fill2 = new SolidColor(ComposeColor.fromLong(4278190080L));
                    pathBuilder = new PathBuilder(1);
                    // Mirror image of the first bar, running from the upper left down to the lower
                    // right; together the two bars form the X.
                    pathBuilder.moveTo(14.829f, 15.58f);
                    pathBuilder.curveTo(14.639f, 15.58f, 14.449f, 15.51f, 14.299f, 15.36f);
                    pathBuilder.lineTo(8.639f, 9.7f);
                    pathBuilder.curveTo(8.349f, 9.41f, 8.349f, 8.93f, 8.639f, 8.64f);
                    pathBuilder.curveTo(8.929f, 8.35f, 9.409f, 8.35f, 9.699f, 8.64f);
                    pathBuilder.lineTo(15.359f, 14.3f);
                    pathBuilder.curveTo(15.649f, 14.59f, 15.649f, 15.07f, 15.359f, 15.36f);
                    pathBuilder.curveTo(15.209f, 15.51f, 15.019f, 15.58f, 14.829f, 15.58f);
                    pathBuilder.close();
                    ImageVectorBuilder.addPath(builder, pathBuilder.nodes, fill2);

                    SolidColor fill3 = new SolidColor(ComposeColor.fromLong(4278190080L));
                    pathBuilder = new PathBuilder(1);
                    // Outer contour of the frame, a rounded square spanning 1.25 to 22.75 on both
                    // axes.
                    pathBuilder.moveTo(15.0f, 22.75f);
                    pathBuilder.horizontalLineTo(9.0f);
                    pathBuilder.curveTo(3.57f, 22.75f, 1.25f, 20.43f, 1.25f, 15.0f);
                    pathBuilder.verticalLineTo(9.0f);
                    pathBuilder.curveTo(1.25f, 3.57f, 3.57f, 1.25f, 9.0f, 1.25f);
                    pathBuilder.horizontalLineTo(15.0f);
                    pathBuilder.curveTo(20.43f, 1.25f, 22.75f, 3.57f, 22.75f, 9.0f);
                    pathBuilder.verticalLineTo(15.0f);
                    pathBuilder.curveTo(22.75f, 20.43f, 20.43f, 22.75f, 15.0f, 22.75f);
                    pathBuilder.close();
                    // Inner contour, 2.75 to 21.25, added to the same path. With the outer contour
                    // this leaves a band 1.5 units wide, for example 2.75 minus 1.25.
                    pathBuilder.moveTo(9.0f, 2.75f);
                    pathBuilder.curveTo(4.39f, 2.75f, 2.75f, 4.39f, 2.75f, 9.0f);
                    pathBuilder.verticalLineTo(15.0f);
                    pathBuilder.curveTo(2.75f, 19.61f, 4.39f, 21.25f, 9.0f, 21.25f);
                    pathBuilder.horizontalLineTo(15.0f);
                    pathBuilder.curveTo(19.61f, 21.25f, 21.25f, 19.61f, 21.25f, 15.0f);
                    pathBuilder.verticalLineTo(9.0f);
                    pathBuilder.curveTo(21.25f, 4.39f, 19.61f, 2.75f, 15.0f, 2.75f);
                    pathBuilder.horizontalLineTo(9.0f);
                    pathBuilder.close();
                    ImageVectorBuilder.addPath(builder, pathBuilder.nodes, fill3);
                    // The cache is written only after build returns, so if building throws, the
                    // field stays null and the next call tries again.
                    imageVector = builder.build();
                    closeIconCache = imageVector;
                }
                // Only this branch passes a modifier (size 42, wrapped by focusable with false)
                // and an explicit tint, FontSize.contentColor, together with the ints 3504 and 0.
                // The other branches pass null, 0L, 48 and 12.
                IconKt.icon(imageVector, "Close icon", focus.FocusableModifiers.focusable(androidx.compose.foundation.layout.SizeModifiers.size(androidx.compose.ui.Modifier.Companion, 42), false),
                    FontSize.contentColor, $composer, 3504, 0);
                return Unit.INSTANCE;
            }

            // ---- Chapters (1) ----
            case 1: {
                // Same lazy build-then-store pattern as the close icon, using chaptersIconCache.
                ImageVector imageVector = chaptersIconCache;
                if (imageVector == null) {
                    ImageVectorBuilder builder = new ImageVectorBuilder("Filled.Check", 24.0f, 24.0f);
                    SolidColor fill1 = new SolidColor(ComposeColor.fromLong(4278190080L));
                    // These paths are built as raw PathNode lists rather than through PathBuilder;
                    // addPath receives a node list in both cases. The 32 is only an initial
                    // capacity, so longer lists still grow.
                    ArrayList nodes1 = new ArrayList<>(32);
                    // Thin rounded vertical bar, x 14.25 to 15.75, running from y 2 to y 22.
                    nodes1.add(new MoveTo(15.0f, 22.0f));
                    nodes1.add(new CurveTo(14.59f, 22.0f, 14.25f, 21.66f, 14.25f, 21.25f));
                    nodes1.add(new VerticalTo(2.75f));
                    nodes1.add(new CurveTo(14.25f, 2.34f, 14.59f, 2.0f, 15.0f, 2.0f));
                    nodes1.add(new CurveTo(15.41f, 2.0f, 15.75f, 2.34f, 15.75f, 2.75f));
                    nodes1.add(new VerticalTo(21.25f));
                    nodes1.add(new CurveTo(15.75f, 21.66f, 15.41f, 22.0f, 15.0f, 22.0f));
                    nodes1.add(Close.INSTANCE);
                    ImageVectorBuilder.addPath(builder, nodes1, fill1);

                    SolidColor fill2 = new SolidColor(ComposeColor.fromLong(4278190080L));
                    ArrayList nodes2 = new ArrayList<>(32);
                    // Right block: flat on its left edge at x 15, with rounded corners on the
                    // right out to x 22, spanning y 4 to y 20.
                    nodes2.add(new MoveTo(18.0f, 20.0f));
                    nodes2.add(new HorizontalTo(15.0f));
                    nodes2.add(new VerticalTo(4.0f));
                    nodes2.add(new HorizontalTo(18.0f));
                    nodes2.add(new CurveTo(20.21f, 4.0f, 22.0f, 5.79f, 22.0f, 8.0f));
                    nodes2.add(new VerticalTo(16.0f));
                    nodes2.add(new CurveTo(22.0f, 18.21f, 20.21f, 20.0f, 18.0f, 20.0f));
                    nodes2.add(Close.INSTANCE);
                    ImageVectorBuilder.addPath(builder, nodes2, fill2);

                    SolidColor fill3 = new SolidColor(ComposeColor.fromLong(4278190080L));
                    PathBuilder pathBuilder = new PathBuilder(1);
                    // Left panel, x 2 to 12 and y 4 to 20, with larger rounding on the left
                    // corners than on the right.
                    pathBuilder.moveTo(6.0f, 4.0f);
                    pathBuilder.curveTo(3.79f, 4.0f, 2.0f, 5.79f, 2.0f, 8.0f);
                    pathBuilder.verticalLineTo(16.0f);
                    pathBuilder.curveTo(2.0f, 18.21f, 3.79f, 20.0f, 6.0f, 20.0f);
                    pathBuilder.horizontalLineTo(11.0f);
                    pathBuilder.curveTo(11.55f, 20.0f, 12.0f, 19.55f, 12.0f, 19.0f);
                    pathBuilder.verticalLineTo(5.0f);
                    pathBuilder.curveTo(12.0f, 4.45f, 11.55f, 4.0f, 11.0f, 4.0f);
                    pathBuilder.horizontalLineTo(6.0f);
                    pathBuilder.close();
                    // Second contour inside the panel: a slot at x 6.25 to 7.75 running from y
                    // 7.75 to y 16.25.
                    pathBuilder.moveTo(7.75f, 15.5f);
                    pathBuilder.curveTo(7.75f, 15.91f, 7.41f, 16.25f, 7.0f, 16.25f);
                    pathBuilder.curveTo(6.59f, 16.25f, 6.25f, 15.91f, 6.25f, 15.5f);
                    pathBuilder.verticalLineTo(8.5f);
                    pathBuilder.curveTo(6.25f, 8.09f, 6.59f, 7.75f, 7.0f, 7.75f);
                    pathBuilder.curveTo(7.41f, 7.75f, 7.75f, 8.09f, 7.75f, 8.5f);
                    pathBuilder.verticalLineTo(15.5f);
                    pathBuilder.close();
                    ImageVectorBuilder.addPath(builder, pathBuilder.nodes, fill3);
                    imageVector = builder.build();
                    chaptersIconCache = imageVector;
                }
                // Every branch except close passes the same trailing arguments. Only the vector
                // and the content description change.
                IconKt.icon(imageVector, "Show chapters", null, 0L, $composer, 48, 12);
                return Unit.INSTANCE;
            }

            // ---- Speed (2) ----
            case 2: {
                // The speed vector is cached in speedIconCache.
                ImageVector imageVector = speedIconCache;
                // Built once into speedIconCache. The vector holds four paths: one bolt shape and
                // three bars.
                if (imageVector == null) {
                    ImageVectorBuilder builder = new ImageVectorBuilder("Filled.Flash", 24.0f, 24.0f);
                    SolidColor fill1 = new SolidColor(ComposeColor.fromLong(4278190080L));
                    PathBuilder pathBuilder = new PathBuilder(1);
                    // Bolt shape: a horizontal move, a vertical drop to y 20.481, a straight run
                    // up to (22, 12.641), then the mirrored half back through (8.45, 11.361).
                    pathBuilder.moveTo(9.32f, 13.281f);
                    pathBuilder.horizontalLineTo(12.41f);
                    pathBuilder.verticalLineTo(20.481f);
                    pathBuilder.curveTo(12.41f, 21.541f, 13.73f, 22.041f, 14.43f, 21.241f);
                    pathBuilder.lineTo(22.0f, 12.641f);
                    pathBuilder.curveTo(22.66f, 11.891f, 22.13f, 10.721f, 21.13f, 10.721f);
                    pathBuilder.horizontalLineTo(18.04f);
                    pathBuilder.verticalLineTo(3.521f);
                    pathBuilder.curveTo(18.04f, 2.461f, 16.72f, 1.961f, 16.02f, 2.761f);
                    pathBuilder.lineTo(8.45f, 11.361f);
                    pathBuilder.curveTo(7.8f, 12.111f, 8.33f, 13.281f, 9.32f, 13.281f);
                    pathBuilder.close();
                    ImageVectorBuilder.addPath(builder, pathBuilder.nodes, fill1);

                    SolidColor fill2 = new SolidColor(ComposeColor.fromLong(4278190080L));
                    ArrayList nodes2 = new ArrayList<>(32);
                    // Top bar at y 3.25 to 4.75, starting at x 0.75 and reaching 9.25 with its
                    // rounded end. The three bars use different lengths: 9.25, 8.25 and 5.25.
                    nodes2.add(new MoveTo(8.5f, 4.75f));
                    nodes2.add(new HorizontalTo(1.5f));
                    nodes2.add(new CurveTo(1.09f, 4.75f, 0.75f, 4.41f, 0.75f, 4.0f));
                    nodes2.add(new CurveTo(0.75f, 3.59f, 1.09f, 3.25f, 1.5f, 3.25f));
                    nodes2.add(new HorizontalTo(8.5f));
                    nodes2.add(new CurveTo(8.91f, 3.25f, 9.25f, 3.59f, 9.25f, 4.0f));
                    nodes2.add(new CurveTo(9.25f, 4.41f, 8.91f, 4.75f, 8.5f, 4.75f));
                    nodes2.add(Close.INSTANCE);
                    ImageVectorBuilder.addPath(builder, nodes2, fill2);

                    SolidColor fill3 = new SolidColor(ComposeColor.fromLong(4278190080L));
                    ArrayList nodes3 = new ArrayList<>(32);
                    // Bottom bar centred on y 20, reaching x 8.25.
                    nodes3.add(new MoveTo(7.5f, 20.75f));
                    nodes3.add(new HorizontalTo(1.5f));
                    nodes3.add(new CurveTo(1.09f, 20.75f, 0.75f, 20.41f, 0.75f, 20.0f));
                    nodes3.add(new CurveTo(0.75f, 19.59f, 1.09f, 19.25f, 1.5f, 19.25f));
                    nodes3.add(new HorizontalTo(7.5f));
                    nodes3.add(new CurveTo(7.91f, 19.25f, 8.25f, 19.59f, 8.25f, 20.0f));
                    nodes3.add(new CurveTo(8.25f, 20.41f, 7.91f, 20.75f, 7.5f, 20.75f));
                    nodes3.add(Close.INSTANCE);
                    ImageVectorBuilder.addPath(builder, nodes3, fill3);

                    SolidColor fill4 = new SolidColor(ComposeColor.fromLong(4278190080L));
                    ArrayList nodes4 = new ArrayList<>(32);
                    // Middle bar centred on y 12, the shortest of the three, reaching only x 5.25.
                    nodes4.add(new MoveTo(4.5f, 12.75f));
                    nodes4.add(new HorizontalTo(1.5f));
                    nodes4.add(new CurveTo(1.09f, 12.75f, 0.75f, 12.41f, 0.75f, 12.0f));
                    nodes4.add(new CurveTo(0.75f, 11.59f, 1.09f, 11.25f, 1.5f, 11.25f));
                    nodes4.add(new HorizontalTo(4.5f));
                    nodes4.add(new CurveTo(4.91f, 11.25f, 5.25f, 11.59f, 5.25f, 12.0f));
                    nodes4.add(new CurveTo(5.25f, 12.41f, 4.91f, 12.75f, 4.5f, 12.75f));
                    nodes4.add(Close.INSTANCE);
                    ImageVectorBuilder.addPath(builder, nodes4, fill4);
                    imageVector = builder.build();
                    speedIconCache = imageVector;
                }
                IconKt.icon(imageVector, "Playback Speed", null, 0L, $composer, 48, 12);
                return Unit.INSTANCE;
            }

            // ---- Guide (3) ----
            case 3: {
                // The guide vector is cached in guideIconCache.
                ImageVector imageVector = guideIconCache;
                // Built once into guideIconCache from three stacked shapes.
                if (imageVector == null) {
                    ImageVectorBuilder builder = new ImageVectorBuilder("Filled.SliderVertical", 24.0f, 24.0f);
                    SolidColor fill1 = new SolidColor(ComposeColor.fromLong(4278190080L));
                    PathBuilder pathBuilder = new PathBuilder(1);
                    // Central rounded rectangle, x 2 to 22 and y 6 to 18, with corner curves of 3
                    // units, for example from (22, 9) to (19, 6).
                    pathBuilder.moveTo(22.0f, 15.0f);
                    pathBuilder.verticalLineTo(9.0f);
                    pathBuilder.curveTo(22.0f, 7.34f, 20.66f, 6.0f, 19.0f, 6.0f);
                    pathBuilder.horizontalLineTo(5.0f);
                    pathBuilder.curveTo(3.34f, 6.0f, 2.0f, 7.34f, 2.0f, 9.0f);
                    pathBuilder.verticalLineTo(15.0f);
                    pathBuilder.curveTo(2.0f, 16.66f, 3.34f, 18.0f, 5.0f, 18.0f);
                    pathBuilder.horizontalLineTo(19.0f);
                    pathBuilder.curveTo(20.66f, 18.0f, 22.0f, 16.66f, 22.0f, 15.0f);
                    pathBuilder.close();
                    ImageVectorBuilder.addPath(builder, pathBuilder.nodes, fill1);

                    SolidColor fill2 = new SolidColor(ComposeColor.fromLong(4278190080L));
                    ArrayList nodes2 = new ArrayList<>(32);
                    // Narrower shape below the rectangle, spanning y 19.5 to 22 and inset to x 5.4
                    // to 18.6.
                    nodes2.add(new MoveTo(5.929f, 19.5f));
                    nodes2.add(new HorizontalTo(18.069f));
                    nodes2.add(new CurveTo(18.389f, 19.5f, 18.619f, 19.79f, 18.559f, 20.1f));
                    nodes2.add(new CurveTo(18.289f, 21.58f, 17.419f, 22.0f, 15.329f, 22.0f));
                    nodes2.add(new HorizontalTo(8.669f));
                    nodes2.add(new CurveTo(6.569f, 22.0f, 5.709f, 21.58f, 5.439f, 20.1f));
                    nodes2.add(new CurveTo(5.379f, 19.79f, 5.609f, 19.5f, 5.929f, 19.5f));
                    nodes2.add(Close.INSTANCE);
                    ImageVectorBuilder.addPath(builder, nodes2, fill2);

                    SolidColor fill3 = new SolidColor(ComposeColor.fromLong(4278190080L));
                    ArrayList nodes3 = new ArrayList<>(32);
                    // Matching shape above the rectangle, spanning y 2 to 4.5, which mirrors the
                    // lower one about the centre line.
                    nodes3.add(new MoveTo(8.669f, 2.0f));
                    nodes3.add(new HorizontalTo(15.329f));
                    nodes3.add(new CurveTo(17.429f, 2.0f, 18.289f, 2.42f, 18.559f, 3.9f));
                    nodes3.add(new CurveTo(18.619f, 4.21f, 18.379f, 4.5f, 18.069f, 4.5f));
                    nodes3.add(new HorizontalTo(5.929f));
                    nodes3.add(new CurveTo(5.609f, 4.5f, 5.379f, 4.21f, 5.439f, 3.9f));
                    nodes3.add(new CurveTo(5.709f, 2.42f, 6.569f, 2.0f, 8.669f, 2.0f));
                    nodes3.add(Close.INSTANCE);
                    ImageVectorBuilder.addPath(builder, nodes3, fill3);
                    imageVector = builder.build();
                    guideIconCache = imageVector;
                }
                IconKt.icon(imageVector, "TV Guide", null, 0L, $composer, 48, 12);
                return Unit.INSTANCE;
            }

            // ---- Audio (4) ----
            case 4: {
                // Built once into audioIconCache. Unlike the other icons, its small standalone
                // shape is added before the large one.
                ImageVector imageVector = audioIconCache;
                if (imageVector == null) {
                    ImageVectorBuilder builder = new ImageVectorBuilder("Filled.AudioSquare", 24.0f, 24.0f);
                    SolidColor fill1 = new SolidColor(ComposeColor.fromLong(4278190080L));
                    ArrayList nodes1 = new ArrayList<>(32);
                    // Closed loop of four curves around roughly (9.67, 15.26), about 1.33 units
                    // from the centre to each side, for example 9.67 minus 8.34.
                    nodes1.add(new MoveTo(9.67f, 13.922f));
                    nodes1.add(new CurveTo(8.93f, 13.922f, 8.34f, 14.522f, 8.34f, 15.262f));
                    nodes1.add(new CurveTo(8.34f, 16.002f, 8.94f, 16.592f, 9.67f, 16.592f));
                    nodes1.add(new CurveTo(10.41f, 16.592f, 11.01f, 15.992f, 11.01f, 15.262f));
                    nodes1.add(new CurveTo(11.01f, 14.522f, 10.41f, 13.922f, 9.67f, 13.922f));
                    nodes1.add(Close.INSTANCE);
                    ImageVectorBuilder.addPath(builder, nodes1, fill1);

                    SolidColor fill2 = new SolidColor(ComposeColor.fromLong(4278190080L));
                    PathBuilder pathBuilder = new PathBuilder(1);
                    // Rounded square spanning 2 to 22, drawn clockwise from the top right corner.
                    pathBuilder.moveTo(16.19f, 2.0f);
                    pathBuilder.horizontalLineTo(7.81f);
                    pathBuilder.curveTo(4.17f, 2.0f, 2.0f, 4.17f, 2.0f, 7.81f);
                    pathBuilder.verticalLineTo(16.18f);
                    pathBuilder.curveTo(2.0f, 19.83f, 4.17f, 22.0f, 7.81f, 22.0f);
                    pathBuilder.horizontalLineTo(16.18f);
                    pathBuilder.curveTo(19.82f, 22.0f, 21.99f, 19.83f, 21.99f, 16.19f);
                    pathBuilder.verticalLineTo(7.81f);
                    pathBuilder.curveTo(22.0f, 4.17f, 19.83f, 2.0f, 16.19f, 2.0f);
                    pathBuilder.close();
                    // Second contour in the same path, tracing a note shape. Its round head,
                    // centred at (9.67, 15.25) with a radius of about 1.4, surrounds the small
                    // loop added earlier.
                    pathBuilder.moveTo(17.12f, 9.8f);
                    pathBuilder.curveTo(17.12f, 10.41f, 16.86f, 10.95f, 16.42f, 11.27f);
                    pathBuilder.curveTo(16.14f, 11.47f, 15.8f, 11.58f, 15.44f, 11.58f);
                    pathBuilder.curveTo(15.23f, 11.58f, 15.02f, 11.54f, 14.8f, 11.47f);
                    pathBuilder.lineTo(12.51f, 10.71f);
                    pathBuilder.curveTo(12.5f, 10.71f, 12.48f, 10.7f, 12.47f, 10.69f);
                    pathBuilder.verticalLineTo(15.25f);
                    pathBuilder.curveTo(12.47f, 16.79f, 11.21f, 18.05f, 9.67f, 18.05f);
                    pathBuilder.curveTo(8.13f, 18.05f, 6.87f, 16.79f, 6.87f, 15.25f);
                    pathBuilder.curveTo(6.87f, 13.71f, 8.13f, 12.45f, 9.67f, 12.45f);
                    pathBuilder.curveTo(10.16f, 12.45f, 10.61f, 12.59f, 11.01f, 12.8f);
                    pathBuilder.verticalLineTo(8.63f);
                    pathBuilder.verticalLineTo(8.02f);
                    pathBuilder.curveTo(11.01f, 7.41f, 11.27f, 6.87f, 11.71f, 6.55f);
                    pathBuilder.curveTo(12.16f, 6.23f, 12.75f, 6.15f, 13.33f, 6.35f);
                    pathBuilder.lineTo(15.62f, 7.11f);
                    pathBuilder.curveTo(16.48f, 7.4f, 17.13f, 8.3f, 17.13f, 9.2f);
                    pathBuilder.verticalLineTo(9.8f);
                    // Closes the short step from x 17.13 back to x 17.12 before the path ends.
                    pathBuilder.horizontalLineTo(17.12f);
                    pathBuilder.close();
                    ImageVectorBuilder.addPath(builder, pathBuilder.nodes, fill2);
                    imageVector = builder.build();
                    audioIconCache = imageVector;
                }
                IconKt.icon(imageVector, "Audio Track", null, 0L, $composer, 48, 12);
                return Unit.INSTANCE;
            }

            // ---- Subtitles (5) ----
            default: {
                // Reached for index 5 and for any index not matched above, caching into
                // subtitlesIconCache.
                ImageVector imageVector = subtitlesIconCache;
                if (imageVector == null) {
                    ImageVectorBuilder builder = new ImageVectorBuilder("Filled.Subtitle", 24.0f, 24.0f);
                    SolidColor fill1 = new SolidColor(ComposeColor.fromLong(4278190080L));
                    PathBuilder pathBuilder = new PathBuilder(1);
                    // The outer rounded square repeats the audio icon's outline point for point,
                    // but here it is a single path that also holds four bar contours.
                    pathBuilder.moveTo(16.19f, 2.0f);
                    pathBuilder.horizontalLineTo(7.81f);
                    pathBuilder.curveTo(4.17f, 2.0f, 2.0f, 4.17f, 2.0f, 7.81f);
                    pathBuilder.verticalLineTo(16.18f);
                    pathBuilder.curveTo(2.0f, 19.83f, 4.17f, 22.0f, 7.81f, 22.0f);
                    pathBuilder.horizontalLineTo(16.18f);
                    pathBuilder.curveTo(19.82f, 22.0f, 21.99f, 19.83f, 21.99f, 16.19f);
                    pathBuilder.verticalLineTo(7.81f);
                    pathBuilder.curveTo(22.0f, 4.17f, 19.83f, 2.0f, 16.19f, 2.0f);
                    pathBuilder.close();
                    // Upper row: a short bar from x 5.75 to 10.02 and, further down in the path, a
                    // longer one from x 11.22 to 18.25, both between y 12.57 and 14.07.
                    pathBuilder.moveTo(6.5f, 12.57f);
                    pathBuilder.horizontalLineTo(9.27f);
                    pathBuilder.curveTo(9.68f, 12.57f, 10.02f, 12.91f, 10.02f, 13.32f);
                    pathBuilder.curveTo(10.02f, 13.73f, 9.68f, 14.07f, 9.27f, 14.07f);
                    pathBuilder.horizontalLineTo(6.5f);
                    pathBuilder.curveTo(6.09f, 14.07f, 5.75f, 13.73f, 5.75f, 13.32f);
                    pathBuilder.curveTo(5.75f, 12.91f, 6.09f, 12.57f, 6.5f, 12.57f);
                    pathBuilder.close();
                    // Lower row, between y 16.33 and 17.83: a long bar from x 5.75 to 13.72, then
                    // a short one from x 14.9 to 18.25.
                    pathBuilder.moveTo(12.97f, 17.83f);
                    pathBuilder.horizontalLineTo(6.5f);
                    pathBuilder.curveTo(6.09f, 17.83f, 5.75f, 17.49f, 5.75f, 17.08f);
                    pathBuilder.curveTo(5.75f, 16.67f, 6.09f, 16.33f, 6.5f, 16.33f);
                    pathBuilder.horizontalLineTo(12.97f);
                    pathBuilder.curveTo(13.38f, 16.33f, 13.72f, 16.67f, 13.72f, 17.08f);
                    pathBuilder.curveTo(13.72f, 17.49f, 13.39f, 17.83f, 12.97f, 17.83f);
                    pathBuilder.close();
                    pathBuilder.moveTo(17.5f, 17.83f);
                    pathBuilder.horizontalLineTo(15.65f);
                    pathBuilder.curveTo(15.24f, 17.83f, 14.9f, 17.49f, 14.9f, 17.08f);
                    pathBuilder.curveTo(14.9f, 16.67f, 15.24f, 16.33f, 15.65f, 16.33f);
                    pathBuilder.horizontalLineTo(17.5f);
                    pathBuilder.curveTo(17.91f, 16.33f, 18.25f, 16.67f, 18.25f, 17.08f);
                    pathBuilder.curveTo(18.25f, 17.49f, 17.91f, 17.83f, 17.5f, 17.83f);
                    pathBuilder.close();
                    pathBuilder.moveTo(17.5f, 14.07f);
                    pathBuilder.horizontalLineTo(11.97f);
                    pathBuilder.curveTo(11.56f, 14.07f, 11.22f, 13.73f, 11.22f, 13.32f);
                    pathBuilder.curveTo(11.22f, 12.91f, 11.56f, 12.57f, 11.97f, 12.57f);
                    pathBuilder.horizontalLineTo(17.5f);
                    pathBuilder.curveTo(17.91f, 12.57f, 18.25f, 12.91f, 18.25f, 13.32f);
                    pathBuilder.curveTo(18.25f, 13.73f, 17.91f, 14.07f, 17.5f, 14.07f);
                    pathBuilder.close();
                    // All five contours share one fill because they go into the vector through a
                    // single addPath call.
                    ImageVectorBuilder.addPath(builder, pathBuilder.nodes, fill1);
                    imageVector = builder.build();
                    subtitlesIconCache = imageVector;
                }
                IconKt.icon(imageVector, "Subtitles", null, 0L, $composer, 48, 12);
                return Unit.INSTANCE;
            }
        }
    }

}
