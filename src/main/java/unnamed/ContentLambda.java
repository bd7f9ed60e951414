/*
 * Compose content lambda whose variant byte, fixed at construction, picks one of three bodies that
 * all read the mutable value and text fields. Variant 0 lays out a padded column with a title line
 * and a formatted count line. Variants 1 and 2 draw an icon from a drawable resource with text as
 * its description, and any other variant draws one of two vector icons chosen by value. Callers
 * must set value and text before the lambda is invoked, because every body reads them at call
 * time. The vector icons are built on first use and kept in static VectorIcons fields for later
 * calls.
 */
package unnamed;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.material3.MaterialTheme;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo;
import androidx.compose.ui.graphics.vector.PathNode.RelativeQuadTo;

public final class ContentLambda implements Function2 {
    /**
     * Meaning depends on variant: the count for variant 0, a drawable resource id for variants 1
     * and 2, and otherwise an icon selector (0 for the keyboard, anything else for the schedule).
     */
    public int value;
    /**
     * Title text for variant 0, and the icon's content description for every other variant.
     */
    public String text;
    /**
     * Final, so a given instance always takes the same branch of invoke.
     */
    public final byte variant;

    public ContentLambda(byte b) {
        this.variant = b;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.variant;
        Unit unit = Unit.INSTANCE;
        switch (b) {
            case 0:
                {
                    String str = this.text;
                    int count = this.value;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    // The first argument is true when the low two flag bits are not 2. For
                    // example, flags 3 give 3 & 3 = 3, which is true, while flags 2 give 2, which
                    // is false and lets shouldExecute report that the group can be skipped.
                    if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                        // The padding of 10 and 6 wraps the whole column, not each text
                        // separately.
                        Modifier padding = ComposeUtils.padding(Modifier.Companion, 10.0f, 6.0f, 0);
                        // Children stack from the top and line up on the start edge.
                        MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                        // This key hash is later written onto the node as a boxed Integer.
                        int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                        // Holds the current composition-local map, which the node receives as its
                        // resolved locals.
                        CompositionLocalMap currentCompositeKeyHashCode = composer.getCurrentCompositionLocalMap();
                        // Composed modifiers in the padding chain are resolved against this
                        // composer before being set on the node.
                        Modifier applyModifier = ComposedModifierKt.materializeModifier(composer, padding);
                        ComposeUiNode.Companion.getClass();
                        // startReusableNode must come before the node is created or reused, and
                        // endNode below must close it. Both branches have to keep this
                        // pairing.
                        composer.startReusableNode();
                        // Inserting is true on first composition, when a new node has to be made;
                        // on recomposition the existing node is reused.
                        if (composer.getInserting()) {
                            composer.createNode(ComposeUiNode.Companion.getConstructor());
                        } else {
                            composer.useNode();
                        }
                        // These setters write onto the node just created or reused, so they must
                        // follow createNode or useNode. The modifier is set last.
                        NodeUpdates.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, measurePolicy);
                        NodeUpdates.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, currentCompositeKeyHashCode);
                        Integer valueOf = Integer.valueOf(hashCode);
                        NodeUpdates.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, valueOf);
                        NodeUpdates.set(ComposeUiNode.Companion.getSetModifier(), composer, applyModifier);
                        // The title uses the theme's titleMedium style in the onSurface colour.
                        TextStyle titleStyle = MaterialTheme.INSTANCE.getTypography(composer, 6).getTitleMedium();
                        TextComposables.text(str, null, ThemeColors.onSurface(MaterialTheme.INSTANCE.getColorScheme(composer, 6)), 0L, 0L, null, 0L, 2, false, 1, 0, titleStyle, composer, 0, 0, 1144);
                        // The string resource is formatted with count as its only argument, then
                        // drawn in bodySmall with onSurfaceVariant.
                        String countText = StringResources_androidKt.stringResource(2131427612, new Object[]{count}, composer, 0);
                        TextStyle captionStyle = MaterialTheme.INSTANCE.getTypography(composer, 6).getBodySmall();
                        TextComposables.text(countText, null, ThemeColors.onSurfaceVariant(MaterialTheme.INSTANCE.getColorScheme(composer, 6)), 0L, 0L, null, 0L, 2, false, 1, 0, captionStyle, composer, 0, 0, 1144);
                        // Closes the node opened by startReusableNode; both texts are emitted
                        // between the two calls, so they become children of the column.
                        composer.endNode();
                    } else {
                        // A skipped group keeps what it emitted last time.
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            // Variants 1 and 2 run identical code.
            case 1:
                {
                    int iconRes = this.value;
                    String description = this.text;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                        // value is read as a drawable resource id through painterResource.
                        CardFactory.Icon(ComposeForms.painterResource(iconRes, 0, composer), description, null, 0L, composer, 8, 12);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 2:
                {
                    int iconRes = this.value;
                    String description = this.text;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                        CardFactory.Icon(ComposeForms.painterResource(iconRes, 0, composer), description, null, 0L, composer, 8, 12);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                {
                    // Every variant byte other than 0, 1 and 2 lands here, negative values
                    // included.
                    int iconKind = this.value;
                    String description = this.text;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                        ImageVector imageVector;
                        // Only 0 selects the keyboard; every other value, negative ones included,
                        // selects the schedule icon.
                        if (iconKind == 0) {
                            imageVector = VectorIcons.keyboardIcon;
                            // Built only while the cached field is still null; the result is
                            // stored at the end, so later calls skip the path building.
                            if (imageVector == null) {
                                // All four size arguments are 24, and the path coordinates below
                                // stay within 0 to 24.
                                VectorBuilder vectorBuilder = new VectorBuilder("Filled.Keyboard", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 224);
                                // The fill colour comes from a packed long passed to
                                // VectorBuilder.solidColor.
                                SolidColor solidColor = VectorBuilder.solidColor(-72057594037927936L);
                                PathBuilder pathBuilder = new PathBuilder();
                                // The builder's own node list. The RelativeQuadTo nodes below are
                                // appended straight to it between builder calls, so statement
                                // order is drawing order.
                                ArrayList arrayList = (ArrayList) pathBuilder.getNodes();
                                // Outer body: a rounded outline spanning x 2 to 22 and y 5 to 19.
                                // For example, the relative quad at the top right runs from (20,5)
                                // to (21.41,5.59).
                                pathBuilder.moveTo(4.0f, 19.0f);
                                pathBuilder.quadTo(3.18f, 19.0f, 2.59f, 18.41f);
                                pathBuilder.lineTo(2.0f, 17.0f);
                                pathBuilder.verticalLineTo(7.0f);
                                pathBuilder.quadTo(2.0f, 6.18f, 2.59f, 5.59f);
                                pathBuilder.lineTo(4.0f, 5.0f);
                                pathBuilder.horizontalLineTo(20.0f);
                                arrayList.add(new RelativeQuadTo(0.83f, 0.0f, 1.41f, 0.59f));
                                pathBuilder.quadTo(22.0f, 6.18f, 22.0f, 7.0f);
                                pathBuilder.verticalLineTo(17.0f);
                                arrayList.add(new RelativeQuadTo(0.0f, 0.82f, -0.59f, 1.41f));
                                pathBuilder.lineTo(20.0f, 19.0f);
                                pathBuilder.horizontalLineTo(4.0f);
                                pathBuilder.close();
                                // Space bar: a rectangle from x 8 to 16 and y 14 to 16.
                                pathBuilder.moveTo(8.0f, 16.0f);
                                pathBuilder.horizontalLineToRelative(8.0f);
                                pathBuilder.verticalLineTo(14.0f);
                                pathBuilder.horizontalLineTo(8.0f);
                                pathBuilder.verticalLineToRelative(2.0f);
                                pathBuilder.close();
                                // Lower key row at y 11 to 13; this first key spans x 5 to 7.
                                pathBuilder.moveTo(5.0f, 13.0f);
                                pathBuilder.horizontalLineTo(7.0f);
                                pathBuilder.verticalLineTo(11.0f);
                                pathBuilder.horizontalLineTo(5.0f);
                                pathBuilder.verticalLineToRelative(2.0f);
                                pathBuilder.close();
                                // Each of these subpaths starts 3 to the right of the start of
                                // the one before (close returns the pen there), so these blocks
                                // must keep their order.
                                pathBuilder.moveToRelative(3.0f, 0.0f);
                                pathBuilder.horizontalLineToRelative(2.0f);
                                pathBuilder.verticalLineTo(11.0f);
                                pathBuilder.horizontalLineTo(8.0f);
                                pathBuilder.verticalLineToRelative(2.0f);
                                pathBuilder.close();
                                // Trace: the close before this returns the pen to (8,13), so this
                                // move gives (11,13) and the key spans x 11 to 13.
                                pathBuilder.moveToRelative(3.0f, 0.0f);
                                pathBuilder.horizontalLineToRelative(2.0f);
                                pathBuilder.verticalLineTo(11.0f);
                                pathBuilder.horizontalLineTo(11.0f);
                                pathBuilder.verticalLineToRelative(2.0f);
                                pathBuilder.close();
                                pathBuilder.moveToRelative(3.0f, 0.0f);
                                pathBuilder.horizontalLineToRelative(2.0f);
                                pathBuilder.verticalLineTo(11.0f);
                                pathBuilder.horizontalLineTo(14.0f);
                                pathBuilder.verticalLineToRelative(2.0f);
                                pathBuilder.close();
                                pathBuilder.moveToRelative(3.0f, 0.0f);
                                pathBuilder.horizontalLineToRelative(2.0f);
                                pathBuilder.verticalLineTo(11.0f);
                                pathBuilder.horizontalLineTo(17.0f);
                                pathBuilder.verticalLineToRelative(2.0f);
                                pathBuilder.close();
                                // Upper key row at y 8 to 10, with the same five 2-wide keys
                                // starting at x 5, 8, 11, 14 and 17.
                                pathBuilder.moveTo(5.0f, 10.0f);
                                pathBuilder.horizontalLineTo(7.0f);
                                pathBuilder.verticalLineTo(8.0f);
                                pathBuilder.horizontalLineTo(5.0f);
                                pathBuilder.verticalLineToRelative(2.0f);
                                pathBuilder.close();
                                pathBuilder.moveToRelative(3.0f, 0.0f);
                                pathBuilder.horizontalLineToRelative(2.0f);
                                pathBuilder.verticalLineTo(8.0f);
                                pathBuilder.horizontalLineTo(8.0f);
                                pathBuilder.verticalLineToRelative(2.0f);
                                pathBuilder.close();
                                pathBuilder.moveToRelative(3.0f, 0.0f);
                                pathBuilder.horizontalLineToRelative(2.0f);
                                pathBuilder.verticalLineTo(8.0f);
                                pathBuilder.horizontalLineTo(11.0f);
                                pathBuilder.verticalLineToRelative(2.0f);
                                pathBuilder.close();
                                pathBuilder.moveToRelative(3.0f, 0.0f);
                                pathBuilder.horizontalLineToRelative(2.0f);
                                pathBuilder.verticalLineTo(8.0f);
                                pathBuilder.horizontalLineTo(14.0f);
                                pathBuilder.verticalLineToRelative(2.0f);
                                pathBuilder.close();
                                pathBuilder.moveToRelative(3.0f, 0.0f);
                                pathBuilder.horizontalLineToRelative(2.0f);
                                pathBuilder.verticalLineTo(8.0f);
                                pathBuilder.horizontalLineTo(17.0f);
                                pathBuilder.verticalLineToRelative(2.0f);
                                pathBuilder.close();
                                // Hands the whole node list and its fill to the vector builder;
                                // build then produces the ImageVector that is cached just after.
                                VectorBuilder.addPathNodes(vectorBuilder, arrayList, solidColor);
                                imageVector = vectorBuilder.build();
                                VectorIcons.keyboardIcon = imageVector;
                            }
                        } else {
                            // The schedule icon goes through the same lazy build-and-cache steps,
                            // using its own static field.
                            imageVector = VectorIcons.scheduleIcon;
                            if (imageVector == null) {
                                VectorBuilder vectorBuilder2 = new VectorBuilder("Filled.Schedule", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 224);
                                SolidColor solidColor2 = VectorBuilder.solidColor(-72057594037927936L);
                                PathBuilder pathBuilder2 = new PathBuilder();
                                ArrayList arrayList2 = (ArrayList) pathBuilder2.getNodes();
                                // Clock hand: from (15.3,16.7) to (16.7,15.3), down to (13,11.6),
                                // up to y 7, across to x 11, down to (11,12.4), then diagonally
                                // back to the start.
                                pathBuilder2.moveTo(15.3f, 16.7f);
                                pathBuilder2.lineToRelative(1.4f, -1.4f);
                                pathBuilder2.lineTo(13.0f, 11.6f);
                                pathBuilder2.verticalLineTo(7.0f);
                                pathBuilder2.horizontalLineTo(11.0f);
                                pathBuilder2.verticalLineToRelative(5.4f);
                                pathBuilder2.lineToRelative(4.3f, 4.3f);
                                pathBuilder2.close();
                                // Clock face: a closed loop around centre (12,12) with radius 10,
                                // passing (12,22), (2,12), (12,2) and (22,12).
                                pathBuilder2.moveTo(12.0f, 22.0f);
                                pathBuilder2.quadTo(9.93f, 22.0f, 8.1f, 21.21f);
                                pathBuilder2.quadTo(6.28f, 20.43f, 4.93f, 19.08f);
                                pathBuilder2.quadTo(3.58f, 17.73f, 2.79f, 15.9f);
                                pathBuilder2.lineTo(2.0f, 12.0f);
                                pathBuilder2.quadTo(2.0f, 9.92f, 2.79f, 8.1f);
                                pathBuilder2.quadTo(3.58f, 6.27f, 4.93f, 4.93f);
                                pathBuilder2.quadTo(6.28f, 3.57f, 8.1f, 2.79f);
                                pathBuilder2.quadTo(9.93f, 2.0f, 12.0f, 2.0f);
                                // From (12,2) this relative line reaches (15.9,2.79), mirroring
                                // the absolute point (8.1,2.79) on the left side.
                                arrayList2.add(new RelativeLineTo(3.9f, 0.79f));
                                arrayList2.add(new RelativeLineTo(3.17f, 2.14f));
                                arrayList2.add(new RelativeQuadTo(1.35f, 1.35f, 2.14f, 3.17f));
                                pathBuilder2.quadTo(22.0f, 9.92f, 22.0f, 12.0f);
                                arrayList2.add(new RelativeLineTo(-0.79f, 3.9f));
                                arrayList2.add(new RelativeLineTo(-2.14f, 3.17f));
                                arrayList2.add(new RelativeQuadTo(-1.35f, 1.35f, -3.17f, 2.14f));
                                pathBuilder2.lineTo(12.0f, 22.0f);
                                pathBuilder2.close();
                                VectorBuilder.addPathNodes(vectorBuilder2, arrayList2, solidColor2);
                                imageVector = vectorBuilder2.build();
                                VectorIcons.scheduleIcon = imageVector;
                            }
                        }
                        // Both vectors are tinted onSurfaceVariant, with text as the content
                        // description.
                        CardFactory.IconVector(imageVector, description, null, ThemeColors.onSurfaceVariant(MaterialTheme.INSTANCE.getColorScheme(composer, 6)), composer, 0, 4);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }
}
