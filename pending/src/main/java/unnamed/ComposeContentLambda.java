package unnamed;

import java.lang.invoke.VarHandle;
import java.time.LocalDate;
import java.util.Map;

/**
 * kind selects the layout, and the Object fields are reused with a different meaning for each
 * kind. 0 is a column with an optional header, a scrolling body and a button. 1 is date content.
 * Any other value is a row of two input fields.
 */
public final class ComposeContentLambda implements SuspendFunction2 {
    public final byte kind;
    public Object title;
    public Object subtitle;
    public Object leadingIcon;
    public Object count;
    public Object contentSlot;
    public Object chipLabel;
    public float radius;

    public ComposeContentLambda(final byte kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final Object invoke(final Object arg0, final Object arg1) {
        final byte kind = this.kind;
        final NodeFactory nodeFactory = u32.c0;
        final EmptyMarker emptyMarker = ComposerDefaults.EMPTY;
        final UnitResult unit = UnitResult.INSTANCE;
        switch (kind) {
            case 0: {
                // For kind 0, leadingIcon is the body content, count is the button click,
                // contentSlot is the optional icon click, chipLabel is the label count and
                // subtitle is the button label.
                final String title = (String) this.title;
                final float radius = this.radius;
                final ColumnContent content = (ColumnContent) this.leadingIcon;
                final Thunk onClick = (Thunk) this.count;
                final Thunk onIconClick = (Thunk) this.contentSlot;
                final Integer labelCount = (Integer) this.chipLabel;
                final String subtitle = (String) this.subtitle;
                final UiComposer composer = (UiComposer) arg0;
                final int flags = (Integer) arg1;
                // The second argument is true unless the low two bits of flags equal 2. When
                // shouldRender returns false, the whole group is skipped and nothing below runs.
                if (composer.shouldRender(flags & 1, (flags & 3) != 2)) {
                    final FillModifier fillSize = SizeModifiers.fillSize;
                    final UiModifier rootModifier = InsetsPadding.apply(fillSize, InsetsHolder.current(composer).safeArea);
                    final ColumnArrangement topArrangement = mh2.c;
                    final HorizontalAlign start = LayoutKeys.alignStart;
                    final ColumnPolicy rootPolicy = ColumnPolicies.column(topArrangement, start, composer, 0);
                    // The key hash, locals and materialized modifier are read before startNode and
                    // applied to the node right after it.
                    final int rootHash = Long.hashCode(composer.compoundKeyHash);
                    final LocalMap rootLocals = composer.currentLocals();
                    final UiModifier rootMaterialized = ModifierMaterializer.materialize(composer, rootModifier);
                    // Every startNode is matched by an end(true). inserting decides whether a new
                    // node is created or the existing one is reused.
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    // Node setup: measure policy, locals, key hash, modifier.
                    final NodeSetter setPolicy = LayoutKeys.setMeasurePolicy;
                    NodeUpdates.set(setPolicy, composer, rootPolicy);
                    final NodeSetter setLocals = LayoutKeys.setLocals;
                    NodeUpdates.set(setLocals, composer, rootLocals);
                    final Integer rootHashBoxed = rootHash;
                    final NodeSetter setKeyHash = LayoutKeys.setKeyHash;
                    NodeUpdates.set(setKeyHash, composer, rootHashBoxed);
                    // applyKeyHash runs after the key hash has been set.
                    NodeUpdates.applyKeyHash(composer);
                    final NodeSetter setModifier = LayoutKeys.setModifier;
                    NodeUpdates.set(setModifier, composer, rootMaterialized);
                    // Both branches open and close a group with its own key, so adding or removing
                    // the header swaps groups instead of shifting the slots after it.
                    if (title != null) {
                        composer.startGroup(-1090431032);
                        final VerticalAlign centerVertically = LayoutKeys.alignCenterVertically;
                        final UiModifier headerModifier = LayoutHelpers.paddingSides(SizeModifiers.fillWidth, 4.0F, 8.0F, 16.0F, 8.0F);
                        final RowPolicy headerPolicy = RowPolicies.row(mh2.a, centerVertically, composer, 48);
                        final int headerHash = Long.hashCode(composer.compoundKeyHash);
                        final LocalMap headerLocals = composer.currentLocals();
                        final UiModifier headerMaterialized = ModifierMaterializer.materialize(composer, headerModifier);
                        composer.startNode();
                        if (composer.inserting) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        NodeUpdates.set(setPolicy, composer, headerPolicy);
                        NodeUpdates.set(setLocals, composer, headerLocals);
                        StringUtils.updateKeyHash(headerHash, composer, setKeyHash, composer);
                        NodeUpdates.set(setModifier, composer, headerMaterialized);
                        // The icon button appears only when onIconClick is non-null. Otherwise an
                        // empty group with a different key keeps the structure balanced.
                        if (onIconClick != null) {
                            composer.startGroup(1596590116);
                            IconButtons.iconButton(2130968581, NodeUpdates.string(2131427421, composer), onIconClick, true, null, composer, 0, 16);
                            composer.end(false);
                        } else {
                            composer.startGroup(1596750603);
                            composer.end(false);
                        }
                        final TypeStyle titleStyle = ((ThemeValues) composer.read(ThemeLocals.current)).typography.titleStyle;
                        final UiModifier titleModifier = LayoutHelpers.paddingSidesDefault(EmptyModifier.INSTANCE, 8.0F, 0.0F, 0.0F, 0.0F, 14);
                        // PropertyLambda is created only on first composition, when the remembered
                        // slot holds the empty marker, and is reused after that.
                        Object properties = composer.rememberedValue();
                        if (properties == emptyMarker) {
                            properties = new PropertyLambda((byte) 15);
                            composer.updateRememberedValue(properties);
                        }
                        TextComposables.text(title, SemanticsModifiers.semantics(titleModifier, false, (ResultMapper) properties), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0,
                                131068);
                        // end(true) closes the header row node, and end(false) closes the header
                        // group.
                        composer.end(true);
                        composer.end(false);
                    } else {
                        composer.startGroup(-1089859764);
                        composer.end(false);
                    }
                    // radius is the vertical gap between the body's children.
                    final SpacedArrangement spacing = mh2.f0(radius);
                    final UiModifier weighted = new WeightModifier(1.0F, true);
                    final FillModifier fillWidth = SizeModifiers.fillWidth;
                    // Weight 1 gives the scrolling body all the height left between header and
                    // button.
                    final UiModifier bodyModifier = LayoutHelpers.paddingSymmetric(ScrollModifiers.scrollable(weighted.then(fillWidth), ScrollModifiers.rememberScroll(composer), true), 16.0F, 8.0F);
                    final ColumnPolicy bodyPolicy = ColumnPolicies.column(spacing, start, composer, 0);
                    final int bodyHash = Long.hashCode(composer.compoundKeyHash);
                    final LocalMap bodyLocals = composer.currentLocals();
                    final UiModifier bodyMaterialized = ModifierMaterializer.materialize(composer, bodyModifier);
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdates.set(setPolicy, composer, bodyPolicy);
                    NodeUpdates.set(setLocals, composer, bodyLocals);
                    StringUtils.updateKeyHash(bodyHash, composer, setKeyHash, composer);
                    NodeUpdates.set(setModifier, composer, bodyMaterialized);
                    // The body content always receives 6 as its flags.
                    final Integer contentFlags = 6;
                    content.render(ColumnScopes.DEFAULT, composer, contentFlags);
                    // Closes the body node; the button below is a child of the root column.
                    composer.end(true);
                    // The button gets 16 padding on all sides inside a total height of 56.
                    final UiModifier buttonModifier = SizeModifiers.sized(LayoutHelpers.paddingAll(fillWidth, 16.0F), 56.0F);
                    final LabelContent label = new LabelContent((byte) 9);
                    label.count = labelCount;
                    label.label = subtitle;
                    // The label's fields are stored before the label is handed to remember.
                    VarHandle.storeStoreFence();
                    Buttons.button(onClick, buttonModifier, true, null, null, null, null, null, ComposableLambdas.remember(1222580838, label, composer), composer, 805306416, 504);
                    // Closes the root column node.
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                // For kind 1 each field is passed to dateContent unchanged, and the composer flags
                // are ignored.
                final DateParams params = (DateParams) this.title;
                final ResultMapper onSelect = (ResultMapper) this.subtitle;
                final DateStyle style = (DateStyle) this.leadingIcon;
                final DateStyle secondStyle = (DateStyle) this.count;
                final LocalDate date = (LocalDate) this.contentSlot;
                final float radius = this.radius;
                final Map entries = (Map) this.chipLabel;
                final UiComposer composer = (UiComposer) arg0;
                LayoutHelpers.dateContent(params, onSelect, style, secondStyle, date, radius, entries, composer, NodeUpdates.changedFlags(9));
                return unit;
            }
            default: {
                // For other kinds, title and contentSlot are the two values, subtitle is the
                // shared state, leadingIcon and chipLabel are the two color sets, and count is the
                // shared style.
                final FieldValue value = (FieldValue) this.title;
                final FieldState state = (FieldState) this.subtitle;
                final FieldColors colors = (FieldColors) this.leadingIcon;
                final FieldStyle style = (FieldStyle) this.count;
                final float radius = this.radius;
                final FieldValue secondValue = (FieldValue) this.contentSlot;
                final FieldColors secondColors = (FieldColors) this.chipLabel;
                final UiComposer composer = (UiComposer) arg0;
                final int flags = (Integer) arg1;
                if (composer.shouldRender(flags & 1, (flags & 3) != 2)) {
                    final RowPolicy rowPolicy = RowPolicies.row(mh2.a, LayoutKeys.alignTop, composer, 0);
                    final int rowHash = Long.hashCode(composer.compoundKeyHash);
                    final LocalMap rowLocals = composer.currentLocals();
                    final EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
                    final UiModifier rowMaterialized = ModifierMaterializer.materialize(composer, emptyModifier);
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdates.set(LayoutKeys.setMeasurePolicy, composer, rowPolicy);
                    NodeUpdates.set(LayoutKeys.setLocals, composer, rowLocals);
                    final Integer rowHashBoxed = rowHash;
                    NodeUpdates.set(LayoutKeys.setKeyHash, composer, rowHashBoxed);
                    NodeUpdates.applyKeyHash(composer);
                    NodeUpdates.set(LayoutKeys.setModifier, composer, rowMaterialized);
                    // Non-short-circuit | makes both change checks run on every composition, so
                    // the composer's recorded inputs stay in the same order.
                    final boolean inputsChanged = composer.changed(value) | composer.changedInstance(state);
                    Object keyHandler = composer.rememberedValue();
                    // The key handler is rebuilt when the value or the state changes, and
                    // otherwise reused.
                    if (inputsChanged || keyHandler == emptyMarker) {
                        final KeyHandler handler = new KeyHandler((byte) 16);
                        keyHandler = handler;
                        handler.value = value;
                        handler.state = state;
                        VarHandle.storeStoreFence();
                        composer.updateRememberedValue(keyHandler);
                    }
                    final UiModifier firstModifier = KeyModifiers.onKey(emptyModifier, (ResultMapper) keyHandler);
                    final InputOptions firstOptions = new InputOptions(6, 115);
                    // The actions depend only on state, so a change to value alone keeps them.
                    final boolean stateChanged = composer.changedInstance(state);
                    Object actions = composer.rememberedValue();
                    if (stateChanged || actions == emptyMarker) {
                        final FieldActions fieldActions = new FieldActions();
                        actions = fieldActions;
                        fieldActions.state = state;
                        VarHandle.storeStoreFence();
                        composer.updateRememberedValue(actions);
                    }
                    FieldComposables.field(firstModifier, value, state, 0, firstOptions, (InputActions) actions, colors, style, radius, composer, 0, 0);
                    final DpValue gap = DpValue.of(24.0F);
                    DpValue.of(16.0F);
                    final float minHeight = gap.value;
                    final DpValue maxHeight = DpValue.of(72.0F);
                    DpValue.of(radius);
                    // The spacer between the fields is at least 24 and at most 72.
                    FieldComposables.spacer(SizeModifiers.sizedBetween(emptyModifier, minHeight, maxHeight.value), composer, 0);
                    // The second field has index 1, no actions and its own options, but shares
                    // state and style with the first.
                    FieldComposables.field(emptyModifier, secondValue, state, 1, new InputOptions(7, 115), null, secondColors, style, radius, composer, 6, 32);
                    // Closes the row node opened above.
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
