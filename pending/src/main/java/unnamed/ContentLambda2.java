package unnamed;

import java.lang.invoke.VarHandle;
import java.util.Iterator;
import java.util.List;

/**
 * kind 0 lays out a segmented row whose content is a kind-1 instance. kind 1 emits one button per
 * item.
 */
public final class ContentLambda2 implements ThreeArgAction {
    public final byte kind;
    
    public List items;
    public ChoiceOption selected;
    public ResultMapper state;
    public StateHolder scope;

    public ContentLambda2(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object receiver, Object composer, Object flags) {
        UnitValue result = UnitValue.INSTANCE;
        switch (this.kind) {
            case 0: {
                ComposeScope composeScope = (ComposeScope) receiver;
                UiComposer composer2 = (UiComposer) composer;
                int value = ((Integer) flags).intValue();
                composeScope.getClass();
                // The group runs unless (value & 0x11) == 16, meaning bit 4 is set and bit 0 is
                // clear. Otherwise the composer skips it.
                if (composer2.shouldRun(value & 1, (value & 0x11) != 16)) {
                    RowArrangement arrangement = SegmentDefaults.rowArrangement(0, 1, composer2);
                    // The child copies all four fields because it is rebuilt on every run of this
                    // group.
                    ContentLambda2 cb = new ContentLambda2((byte) 1);
                    cb.items = this.items;
                    cb.selected = this.selected;
                    cb.state = this.state;
                    cb.scope = this.scope;
                    VarHandle.storeStoreFence();
                    SegmentedControls.row(arrangement, null, 0L, 0.0F, null, ComposableFactory.create(-1912528906, cb, composer2), composer2, 100663296);
                } else {
                    composer2.skipRemaining();
                }
                return result;
            }
            default: {
                ComposeScope composeScope = (ComposeScope) receiver;
                UiComposer composer2 = (UiComposer) composer;
                int value = ((Integer) flags).intValue();
                composeScope.getClass();
                if (composer2.shouldRun(value & 1, (value & 0x11) != 16)) {
                    List items = this.items;
                    Iterator iterator = items.iterator();
                    int index = 0;
                    while (iterator.hasNext()) {
                        Object item = iterator.next();
                        int nextIndex = index + 1;
                        // index goes negative only after Integer.MAX_VALUE items. That case throws
                        // rather than passing a bad index on.
                        if (index < 0) {
                            CollectionChecks.throwIndexOverflow();
                            throw null;
                        }
                        ChoiceOption value2 = (ChoiceOption) item;
                        // Selection is compared by reference identity.
                        boolean isSelected = value2 == this.selected;
                        // Non-short-circuit | records both changed checks on every pass. The
                        // handler is rebuilt when state or the ordinal changed, or when nothing is
                        // stored yet.
                        boolean changed = composer2.changedInstance(this.state) | composer2.changedInt(value2.ordinal());
                        Object key = composer2.rememberedValue();
                        if (changed || key == EmptyMarkers.EMPTY) {
                            SelectAction handler = new SelectAction((byte) 3);
                            key = handler;
                            handler.mapper = this.state;
                            handler.option = value2;
                            handler.state = this.scope;
                            VarHandle.storeStoreFence();
                            composer2.updateRememberedValue(key);
                        }
                        ActionHandler callback = (ActionHandler) key;
                        OptionLabel cb2 = new OptionLabel((byte) 1);
                        cb2.option = value2;
                        VarHandle.storeStoreFence();
                        ComposableSlot label = ComposableFactory.create(750041704, cb2, composer2);
                        UiModifier modifier = SegmentDefaults.BASE;
                        // The shape depends on index and items.size().
                        SegmentShape interactionSource = SegmentDefaults.itemShape(index, items.size(), composer2);
                        OptionContent cb3 = new OptionContent((byte) 1);
                        cb3.option = value2;
                        cb3.selected = this.selected;
                        VarHandle.storeStoreFence();
                        ComposableSlot content = ComposableFactory.create(544551213, cb3, composer2);
                        SegmentedControls.button(12583296, 16240, label, null, content, null, callback, composer2, null, interactionSource, null, null, null, isSelected, false);
                        index = nextIndex;
                    }
                } else {
                    composer2.skipRemaining();
                }
                return result;
            }
        }
    }
}
