/*
 * Provides the composable content of a segmented selector over a list of enum options. A kind-0
 * instance runs inside a RowScope, builds a row, and hands it a kind-1 copy of its items,
 * selected, state and scope fields as remembered content. That copy then emits one segmented
 * button per item. Each button gets a remembered click action built from state, the option and
 * scope, a label and content built from the option, and a shape based on its position in the list.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import java.lang.invoke.VarHandle;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.SegmentedButtonDefaults;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.Shape;
import kotlin.collections.CollectionsKt;

public final class ContentLambda2 implements Function3 {
    /**
     * Only 0 selects the row branch; every other value, not just 1, runs the per-item branch.
     */
    public final byte kind;
    
    /**
     * Each element must be an Enum, since the per-item branch casts it; selected is matched
     * against them by identity.
     */
    public List items;
    public Enum selected;
    public ResultMapper state;
    public MutableState scope;

    public ContentLambda2(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object receiver, Object composer, Object flags) {
        Unit result = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                RowScope composeScope = (RowScope) receiver;
                Composer composer2 = (Composer) composer;
                int value = ((Integer) flags).intValue();
                composeScope.getClass();
                // Parameters count as changed unless flags have bit 4 set and bit 0 clear (for
                // example 16 or 18); when shouldExecute returns false the whole group is skipped.
                if (composer2.shouldExecute((value & 0x11) != 16, value & 1)) {
                    Arrangement.Horizontal arrangement = SegmentDefaults.rowArrangement(0, 1, composer2);
                    // The child shares the same four field references rather than copies of their
                    // contents, so both lambdas see later changes to the same list or state
                    // objects.
                    ContentLambda2 cb = new ContentLambda2((byte) 1);
                    cb.items = this.items;
                    cb.selected = this.selected;
                    cb.state = this.state;
                    cb.scope = this.scope;
                    // The fence orders the four field writes before cb is passed on, so a thread
                    // that reads cb also sees its fields.
                    VarHandle.storeStoreFence();
                    SegmentedControls.row(arrangement, null, 0L, 0.0F, null, ComposeForms.rememberComposableLambda(-1912528906, cb, composer2), composer2, 100663296);
                } else {
                    composer2.skipToGroupEnd();
                }
                return result;
            }
            default: {
                RowScope composeScope = (RowScope) receiver;
                Composer composer2 = (Composer) composer;
                int value = ((Integer) flags).intValue();
                composeScope.getClass();
                if (composer2.shouldExecute((value & 0x11) != 16, value & 1)) {
                    List items = this.items;
                    Iterator iterator = items.iterator();
                    int index = 0;
                    while (iterator.hasNext()) {
                        Object item = iterator.next();
                        int nextIndex = index + 1;
                        // index can only turn negative after int overflow past Integer.MAX_VALUE
                        // items; throwIndexOverflow then throws, and the throw null after it is
                        // never reached.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        Enum value2 = (Enum) item;
                        // For enum constants, identity comparison gives the same answer as equals.
                        boolean isSelected = value2 == this.selected;
                        boolean changed = composer2.changedInstance(this.state) | composer2.changed(value2.ordinal());
                        Object key = composer2.rememberedValue();
                        // A new SelectAction is made only when state is a different instance, the
                        // option's ordinal changed, or the slot is still empty; otherwise the
                        // remembered callback is reused across recompositions.
                        if (changed || key == ComposeFields.EMPTY) {
                            SelectAction handler = new SelectAction((byte) 3);
                            key = handler;
                            handler.mapper = this.state;
                            handler.option = value2;
                            handler.state = this.scope;
                            VarHandle.storeStoreFence();
                            composer2.updateRememberedValue(key);
                        }
                        Function0 callback = (Function0) key;
                        OptionLabel cb2 = new OptionLabel((byte) 1);
                        cb2.option = value2;
                        VarHandle.storeStoreFence();
                        ComposableLambda label = ComposeForms.rememberComposableLambda(750041704, cb2, composer2);
                        Modifier modifier = Modifier.Companion;
                        // The shape depends on position and list length, so for three items, index
                        // 0 and index 2 get outer corners that the middle button does not.
                        Shape interactionSource = SegmentedButtonDefaults.INSTANCE.itemShape(index, items.size(), null, composer2, 0, 4);
                        OptionContent cb3 = new OptionContent((byte) 1);
                        cb3.option = value2;
                        cb3.selected = this.selected;
                        VarHandle.storeStoreFence();
                        ComposableLambda content = ComposeForms.rememberComposableLambda(544551213, cb3, composer2);
                        SegmentedButtons.option(12583296, 16240, label, null, content, null, callback, composer2, null, interactionSource, null, null, null, isSelected, false);
                        index = nextIndex;
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return result;
            }
        }
    }
}
