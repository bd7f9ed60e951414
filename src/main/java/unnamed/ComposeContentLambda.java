/*
 * A Compose content lambda that draws one of three layouts, chosen by kind, from untyped fields
 * that each branch casts to its own types. Kind 0 builds a full-size column padded by the
 * safe-drawing insets. That column holds an optional header row with an icon button and a title, a
 * weighted, vertically scrolling body filled by a caller-supplied content lambda, and a 56-high
 * filled button. Kind 1 passes every field to LayoutHelpers.dateContent. Any other kind lays out a
 * row of two text fields that share one TimePickerState, with a spacer between them. The fields
 * must hold the types the chosen branch casts to before invoke runs; otherwise a
 * ClassCastException is thrown.
 */
package unnamed;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.material3.MaterialTheme;
import java.lang.invoke.VarHandle;
import java.time.LocalDate;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Alignment.Horizontal;
import androidx.compose.ui.Alignment.Vertical;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.input.key.KeyInputModifierKt;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.WindowInsetsHolder;
import androidx.compose.foundation.layout.WindowInsetsPaddingKt;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.material3.TimePickerState;
import kotlin.jvm.functions.Function3;

/**
 * invoke receives the Composer as arg0 and the boxed changed flags as arg1, and each branch
 * returns Unit.INSTANCE.
 */
public final class ComposeContentLambda implements Function2 {
    /**
     * 0 and 1 select their own branches, and every other value, including negative ones, takes the
     * default two-field branch.
     */
    public final byte kind;
    /**
     * Each kind reads the fields differently: in kind 0 leadingIcon holds the body content lambda
     * and count holds the button's onClick; in kind 1 title holds DateParams; in the default
     * branch title holds the first TextFieldValue.
     */
    public Object title;
    public Object subtitle;
    public Object leadingIcon;
    public Object count;
    public Object contentSlot;
    public Object chipLabel;
    /**
     * In kind 0 radius sets the spacing of the body column; kind 1 and the default branch pass it
     * on unchanged.
     */
    public float radius;

    public ComposeContentLambda(final byte kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final Object invoke(final Object arg0, final Object arg1) {
        final byte kind = this.kind;
        final Function0 nodeFactory = ComposeFields.nodeFactory;
        final Object emptyMarker = ComposeFields.EMPTY;
        final Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                final String title = (String) this.title;
                final float radius = this.radius;
                // This cast accepts null, but content.invoke further down would then throw
                // NullPointerException, so kind 0 needs a non-null leadingIcon.
                final Function3 content = (Function3) this.leadingIcon;
                final Function0 onClick = (Function0) this.count;
                final Function0 onIconClick = (Function0) this.contentSlot;
                // labelCount and subtitle go to the bottom button's label lambda, not to the
                // header.
                final Integer labelCount = (Integer) this.chipLabel;
                final String subtitle = (String) this.subtitle;
                final Composer composer = (Composer) arg0;
                // Unboxing arg1 throws NullPointerException if it is null.
                final int flags = (Integer) arg1;
                // The second argument is true unless the low two bits of flags equal 2. When
                // shouldExecute returns false, the whole group is skipped and nothing below runs.
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    final Modifier fillSize = SizeModifiers.fillSize;
                    // The root modifier fills the available size first and is then inset by the
                    // current safe-drawing window insets.
                    final Modifier rootModifier = WindowInsetsPaddingKt.windowInsetsPadding(fillSize, WindowInsetsHolder.Companion.current(composer, 6).getSafeDrawing());
                    final Arrangement.Vertical topArrangement = Arrangement.INSTANCE.getTop();
                    final Horizontal start = ComposeFields.start;
                    final MeasurePolicy rootPolicy = ColumnKt.columnMeasurePolicy(topArrangement, start, composer, 0);
                    final int rootHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    final CompositionLocalMap rootLocals = composer.getCurrentCompositionLocalMap();
                    final Modifier rootMaterialized = ComposedModifierKt.materializeModifier(composer, rootModifier);
                    // Every startNode is matched by an endNode(). inserting decides whether a new
                    // node is created or the existing one is reused.
                    composer.startNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    // Node setup: measure policy, locals, key hash, modifier.
                    final Function2 setPolicy = ComposeFields.setMeasurePolicy;
                    NodeUpdates.set(setPolicy, composer, rootPolicy);
                    final Function2 setLocals = ComposeFields.setLocals;
                    NodeUpdates.set(setLocals, composer, rootLocals);
                    final Integer rootHashBoxed = rootHash;
                    final Function2 setKeyHash = ComposeFields.setKeyHash;
                    NodeUpdates.set(setKeyHash, composer, rootHashBoxed);
                    final Function2 setModifier = ComposeFields.setModifier;
                    NodeUpdates.set(setModifier, composer, rootMaterialized);
                    // Each branch opens a replace group with its own key, so the composer can tell
                    // on recomposition whether the header ran. The empty group keeps the group
                    // structure when title is null.
                    if (title != null) {
                        composer.startReplaceGroup(-1090431032);
                        final Vertical centerVertically = ComposeFields.centerVertically;
                        final Modifier headerModifier = ModifierExtensions.padding(SizeModifiers.fillWidth, 4.0F, 8.0F, 16.0F, 8.0F, 0);
                        final MeasurePolicy headerPolicy = RowKt.rowMeasurePolicy(ComposeFields.arrangementStart, centerVertically, composer, 48);
                        final int headerHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        final CompositionLocalMap headerLocals = composer.getCurrentCompositionLocalMap();
                        final Modifier headerMaterialized = ComposedModifierKt.materializeModifier(composer, headerModifier);
                        composer.startNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        NodeUpdates.set(setPolicy, composer, headerPolicy);
                        NodeUpdates.set(setLocals, composer, headerLocals);
                        ComposeForms.updateKeyHash(headerHash, composer, setKeyHash, composer);
                        NodeUpdates.set(setModifier, composer, headerMaterialized);
                        // The icon button is composed only when a click handler is present;
                        // otherwise an empty group with a different key takes its place.
                        if (onIconClick != null) {
                            composer.startReplaceGroup(1596590116);
                            DialogHelper.iconButton(2130968581, ComposeForms.stringResource(2131427421, composer), onIconClick, true, null, composer, 0, 16);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(1596750603);
                            composer.endReplaceGroup();
                        }
                        final TextStyle titleStyle = MaterialTheme.INSTANCE.getTypography(composer, 6).getTitleMedium();
                        final Modifier titleModifier = ModifierExtensions.padding(Modifier.Companion, 8.0F, 0.0F, 0.0F, 0.0F, 14);
                        // The PropertyLambda is created only when the slot still holds the EMPTY
                        // marker, which is on first composition. Later compositions reuse the
                        // remembered instance for the title's semantics.
                        Object properties = composer.rememberedValue();
                        if (properties == emptyMarker) {
                            properties = new PropertyLambda((byte) 15);
                            composer.updateRememberedValue(properties);
                        }
                        TextComposables.text(title, SemanticsModifierKt.semantics(titleModifier, false, (ResultMapper) properties), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0,
                                131068);
                        // endNode() closes the header row node, and endReplaceGroup() closes the header
                        // group.
                        composer.endNode();
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-1089859764);
                        composer.endReplaceGroup();
                    }
                    // radius is turned into the body column's vertical arrangement through
                    // DpMath.spacedBy.
                    final HorizontalOrVertical spacing = DpMath.spacedBy(radius);
                    // A weight of 1 with fill set lets the body take the height left after the
                    // header and the button, and its content scrolls inside that height.
                    final Modifier weighted = new LayoutWeightElement(1.0F, true);
                    final Modifier fillWidth = SizeModifiers.fillWidth;
                    // The modifier order is weight, then full width, then vertical scroll with a
                    // remembered scroll state starting at 0, then padding.
                    final Modifier bodyModifier = ComposeUtils.padding(ScrollKt.verticalScroll(weighted.then(fillWidth), ScrollKt.rememberScrollState(0, composer, 0, 1), true, null, false), 16.0F, 8.0F, 0);
                    final MeasurePolicy bodyPolicy = ColumnKt.columnMeasurePolicy(spacing, start, composer, 0);
                    final int bodyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    final CompositionLocalMap bodyLocals = composer.getCurrentCompositionLocalMap();
                    final Modifier bodyMaterialized = ComposedModifierKt.materializeModifier(composer, bodyModifier);
                    composer.startNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdates.set(setPolicy, composer, bodyPolicy);
                    NodeUpdates.set(setLocals, composer, bodyLocals);
                    ComposeForms.updateKeyHash(bodyHash, composer, setKeyHash, composer);
                    NodeUpdates.set(setModifier, composer, bodyMaterialized);
                    // 6 is passed to the content lambda as its changed flags, together with the
                    // column scope.
                    final Integer contentFlags = 6;
                    content.invoke(ColumnScopeInstance.INSTANCE, composer, contentFlags);
                    // This closes only the body column; the root column stays open, so the button
                    // is added as its next child.
                    composer.endNode();
                    // The button fills the width, is padded by 16 and has a fixed height of 56.
                    final Modifier buttonModifier = SizeModifiers.height(ModifierFactory.padding(fillWidth, 16.0F), 56.0F);
                    // The kind-9 LabelContent receives labelCount and subtitle. The fence orders
                    // those writes before the lambda is handed to rememberComposableLambda.
                    final LabelContent label = new LabelContent((byte) 9);
                    label.count = labelCount;
                    label.label = subtitle;
                    VarHandle.storeStoreFence();
                    Buttons.filledButton(onClick, buttonModifier, true, null, null, null, null, null, ComposeForms.rememberComposableLambda(1222580838, label, composer), composer, 805306416, 504);
                    // Closes the root column node opened first in this branch, after its header,
                    // body and button children.
                    composer.endNode();
                } else {
                    // When shouldExecute says to skip, the previous output of this group is kept
                    // unchanged.
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                final DateParams params = (DateParams) this.title;
                final ResultMapper onSelect = (ResultMapper) this.subtitle;
                final DateStyle style = (DateStyle) this.leadingIcon;
                final DateStyle secondStyle = (DateStyle) this.count;
                final LocalDate date = (LocalDate) this.contentSlot;
                final float radius = this.radius;
                final Map entries = (Map) this.chipLabel;
                final Composer composer = (Composer) arg0;
                // Kind 1 never reads arg1 and runs no skip check. It always calls dateContent with
                // the changed flags derived from 9.
                LayoutHelpers.dateContent(params, onSelect, style, secondStyle, date, radius, entries, composer, RecomposeScopeImplKt.updateChangedFlags(9));
                return unit;
            }
            default: {
                final TextFieldValue value = (TextFieldValue) this.title;
                final TimePickerState state = (TimePickerState) this.subtitle;
                final TextFieldColors colors = (TextFieldColors) this.leadingIcon;
                final TextStyle style = (TextStyle) this.count;
                final float radius = this.radius;
                final TextFieldValue secondValue = (TextFieldValue) this.contentSlot;
                final TextFieldColors secondColors = (TextFieldColors) this.chipLabel;
                final Composer composer = (Composer) arg0;
                final int flags = (Integer) arg1;
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    // The row uses a plain Modifier with start arrangement and top alignment, so
                    // the two fields line up along their top edges.
                    final MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(ComposeFields.arrangementStart, ComposeFields.alignTop, composer, 0);
                    final int rowHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    final CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                    final Modifier emptyModifier = Modifier.Companion;
                    final Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, emptyModifier);
                    composer.startNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdates.set(ComposeFields.setMeasurePolicy, composer, rowPolicy);
                    NodeUpdates.set(ComposeFields.setLocals, composer, rowLocals);
                    final Integer rowHashBoxed = rowHash;
                    NodeUpdates.set(ComposeFields.setKeyHash, composer, rowHashBoxed);
                    NodeUpdates.set(ComposeFields.setModifier, composer, rowMaterialized);
                    // The non-short-circuit | makes both changed checks run on every pass, so the
                    // composer records both inputs. The key handler is rebuilt when the value or
                    // the state instance changes, or on first composition.
                    final boolean inputsChanged = composer.changed(value) | composer.changedInstance(state);
                    Object keyHandler = composer.rememberedValue();
                    if (inputsChanged || keyHandler == emptyMarker) {
                        final KeyHandler handler = new KeyHandler((byte) 16);
                        keyHandler = handler;
                        handler.value = value;
                        handler.state = state;
                        VarHandle.storeStoreFence();
                        composer.updateRememberedValue(keyHandler);
                    }
                    final Modifier firstModifier = KeyInputModifierKt.onKeyEvent(emptyModifier, (ResultMapper) keyHandler);
                    final InputOptions firstOptions = new InputOptions(6, 115);
                    // The field actions depend only on the state instance, so a change to value
                    // alone keeps the remembered FieldActions.
                    final boolean stateChanged = composer.changedInstance(state);
                    Object actions = composer.rememberedValue();
                    if (stateChanged || actions == emptyMarker) {
                        final FieldActions fieldActions = new FieldActions();
                        actions = fieldActions;
                        fieldActions.state = state;
                        VarHandle.storeStoreFence();
                        composer.updateRememberedValue(actions);
                    }
                    // Only the first field, index 0, gets the key handler and the remembered
                    // actions. The second, index 1, gets null actions and its own colors.
                    FieldComposables.field(firstModifier, value, state, 0, firstOptions, (InputActions) actions, colors, style, radius, composer, 0, 0);
                    final DpValue gap = DpValue.of(24.0F);
                    DpValue.of(16.0F);
                    final float minHeight = gap.value;
                    final DpValue maxHeight = DpValue.of(72.0F);
                    DpValue.of(radius);
                    // The separator between the fields is 24 wide and 72 high.
                    FieldComposables.spacer(SizeModifiers.size(emptyModifier, minHeight, maxHeight.value), composer, 0);
                    FieldComposables.field(emptyModifier, secondValue, state, 1, new InputOptions(7, 115), null, secondColors, style, radius, composer, 6, 32);
                    // Closes the row node opened at the start of this branch.
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
