/*
 * Builds a Compose layout node and runs captured content inside it. The node uses a top-start box
 * measure policy. Its modifier reports global positioning through a callback that is built once
 * per composition slot. That callback is a StateRef that wraps the state field. The content field
 * is the slot run inside the node. Both fields are read on each invoke, so they must be assigned
 * before the composer calls it. The only difference between case 0 and every other id is the byte
 * given to StateRef.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import java.lang.invoke.VarHandle;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.OnGloballyPositionedModifierKt;

/**
 * Acts as a two-argument composable body taking (Composer, changed flags). $caseId only picks
 * which StateRef id the positioning callback is built with: 2 for case 0, 14 for anything else.
 */
public final class ComposeLambdaImpl implements Function2 {
    /**
     * Copied into the StateRef only when the callback is first remembered. Reassigning this field
     * later does not reach a callback already stored in the composer's slot.
     */
    public MutableState state;
    public ComposableLambda content;
    public final byte $caseId;

    public ComposeLambdaImpl(byte c) {
        this.$caseId = c;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.$caseId;
        Unit unit = Unit.INSTANCE;
        Function0 factory = ComposeFields.nodeFactory;
        Object marker = ComposeFields.EMPTY;
        Modifier modifier = Modifier.Companion;
        switch (b) {
            case 0:
                MutableState mutableState = this.state;
                ComposableLambda composableSlot = this.content;
                Composer composer = (Composer) obj;
                int i = (Integer) obj2;
                // Skips the whole body when the low two bits of the changed flags equal 2 and the
                // composer allows skipping. For example, flags 2 pass false and flags 3 pass true.
                // On a skip, skipToGroupEnd keeps the slot table aligned.
                if (composer.shouldExecute((i & 3) != 2, i & 1)) {
                    Object rememberedValue = composer.rememberedValue();
                    // The composer returns the EMPTY marker only when the slot holds nothing yet.
                    // The callback is then built and stored, and later recompositions reuse the
                    // same object, so the modifier's lambda stays identical between passes.
                    if (rememberedValue == marker) {
                        StateRef stateRef = new StateRef((byte) 2);
                        rememberedValue = stateRef;
                        stateRef.state = mutableState;
                        // Orders the write of stateRef.state before the object is handed to the
                        // composer, so any thread reading the remembered value sees the field
                        // already set.
                        VarHandle.storeStoreFence();
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Modifier compositionFlow = OnGloballyPositionedModifierKt.onGloballyPositioned(modifier, (Function1) rememberedValue);
                    MeasurePolicy c = BoxKt.maybeCachedBoxMeasurePolicy(ComposeFields.topStart, false);
                    // Long.hashCode folds the 64-bit composite key into an int by XOR-ing its high
                    // and low halves, which is the form the key-hash setter takes.
                    int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap currentRecomposeScope = composer.getCurrentCompositionLocalMap();
                    Modifier wrapInKey = ComposedModifierKt.materializeModifier(composer, compositionFlow);
                    // The node steps must keep this order: start the node, create or reuse it,
                    // push the four values, then run the content and close.
                    composer.startReusableNode();
                    // A new node is created from the shared factory only while the composer is
                    // inserting. On recomposition the existing node is reused instead.
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    // Pushes the measure policy, composition locals, key hash and materialized
                    // modifier to the node, each through its own setter from ComposeFields.
                    NodeUpdates.set(ComposeFields.setMeasurePolicy, composer, c);
                    NodeUpdates.set(ComposeFields.setLocals, composer, currentRecomposeScope);
                    Integer integer = hashCode;
                    NodeUpdates.set(ComposeFields.setKeyHash, composer, integer);
                    NodeUpdates.set(ComposeFields.setModifier, composer, wrapInKey);
                    // Runs last, after every value has been pushed to the node. It hands the
                    // captured content slot and composer to the helper with flags 0.
                    ComposeInlineHelpers.contentAndEnd(0, composableSlot, composer, true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            // Handles every id other than 0. The steps are identical to case 0 except that the
            // remembered callback is a StateRef with id 14.
            default:
                MutableState mutableState2 = this.state;
                ComposableLambda composableSlot2 = this.content;
                Composer composer3 = (Composer) obj;
                int i2 = (Integer) obj2;
                if (composer3.shouldExecute((i2 & 3) != 2, i2 & 1)) {
                    Object rememberedValue2 = composer3.rememberedValue();
                    if (rememberedValue2 == marker) {
                        StateRef stateRef3 = new StateRef((byte) 14);
                        rememberedValue2 = stateRef3;
                        stateRef3.state = mutableState2;
                        VarHandle.storeStoreFence();
                        composer3.updateRememberedValue(rememberedValue2);
                    }
                    Modifier compositionFlow2 = OnGloballyPositionedModifierKt.onGloballyPositioned(modifier, (Function1) rememberedValue2);
                    MeasurePolicy c2 = BoxKt.maybeCachedBoxMeasurePolicy(ComposeFields.topStart, false);
                    int hashCode2 = Long.hashCode(composer3.getCompositeKeyHashCode());
                    CompositionLocalMap currentRecomposeScope2 = composer3.getCurrentCompositionLocalMap();
                    Modifier wrapInKey2 = ComposedModifierKt.materializeModifier(composer3, compositionFlow2);
                    composer3.startReusableNode();
                    if (composer3.getInserting()) {
                        composer3.createNode(factory);
                    } else {
                        composer3.useNode();
                    }
                    NodeUpdates.set(ComposeFields.setMeasurePolicy, composer3, c2);
                    NodeUpdates.set(ComposeFields.setLocals, composer3, currentRecomposeScope2);
                    Integer integer2 = hashCode2;
                    NodeUpdates.set(ComposeFields.setKeyHash, composer3, integer2);
                    NodeUpdates.set(ComposeFields.setModifier, composer3, wrapInKey2);
                    ComposeInlineHelpers.contentAndEnd(0, composableSlot2, composer3, true);
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
        }
    }
}
