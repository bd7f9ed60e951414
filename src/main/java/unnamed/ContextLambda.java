/*
 * Compose content lambda for one lazy-list item; it takes the item scope, the Composer and the
 * changed flags, and kind picks what it emits. Kind 0 emits a full-width column node and hands a
 * remembered SettingsOpenAction, built from state and context, to ScreenParts.dispatch. Any other
 * kind emits one OptionRows.optionRow whose value text follows the boolean in state and whose
 * click action is a remembered ClickLambda holding context. The constructor does not set context
 * or state, so both must be assigned before the first invoke.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.content.Context;

import java.lang.invoke.VarHandle;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyItemScope;

public final class ContextLambda implements Function3 {
    public Context context;
    public MutableState state;
    /**
     * Fixed at construction; 0 selects the column branch and every other value selects the
     * option-row branch.
     */
    public final byte kind;

    public ContextLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.kind) {
            case 0: {
                MutableState mutableState = this.state;
                Context context = this.context;
                LazyItemScope composeScope = (LazyItemScope) p1;
                Composer composer = (Composer) p2;
                int intValue = ((Integer) p3).intValue();
                // The body runs when the flags masked by 17 differ from 16, meaning the parameters
                // may have changed; bit 0 is passed to shouldExecute as well. When it declines,
                // skipToGroupEnd keeps the previous output.
                if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    Modifier create = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
                    MeasurePolicy rememberPair = ColumnKt.columnMeasurePolicy(ComposeFields.top, ComposeFields.start, composer, 0);
                    int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap currentRecomposeScope = composer.getCurrentCompositionLocalMap();
                    Modifier combineFlows = ComposedModifierKt.materializeModifier(composer, create);
                    // Node emission keeps a fixed order: start, create or reuse, set the four
                    // properties, emit the children, then endNode.
                    composer.startReusableNode();
                    // A new node is created only on first insertion; on recomposition the existing
                    // node is reused.
                    if (composer.getInserting()) {
                        composer.createNode(ComposeFields.nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdates.set(ComposeFields.setMeasurePolicy, composer, rememberPair);
                    NodeUpdates.set(ComposeFields.setLocals, composer, currentRecomposeScope);
                    NodeUpdates.set(ComposeFields.setKeyHash, composer, Integer.valueOf(hashCode));
                    NodeUpdates.set(ComposeFields.setModifier, composer, combineFlows);
                    // The non-short-circuit | makes both changed calls run every time, so each
                    // records its slot on every pass.
                    boolean changed = composer.changed(mutableState) | composer.changedInstance(context);
                    Object rememberedValue = composer.rememberedValue();
                    // A new action is built when either captured value changed or nothing was
                    // remembered yet; otherwise the earlier instance is reused across
                    // recompositions.
                    if (changed || rememberedValue == ComposeFields.EMPTY) {
                        SettingsOpenAction stateLambda = new SettingsOpenAction((byte) 1);
                        rememberedValue = stateLambda;
                        stateLambda.setter = mutableState;
                        stateLambda.initial = context;
                        // Orders the two field writes before the object is stored as the
                        // remembered value.
                        VarHandle.storeStoreFence();
                        composer.updateRememberedValue(rememberedValue);
                    }
                    // The remembered value is cast to ResultMapper, so the stored
                    // SettingsOpenAction must be one.
                    ScreenParts.dispatch(null, (ResultMapper) rememberedValue, composer, 0, 1);
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Context context = this.context;
                MutableState mutableBooleanState = this.state;
                LazyItemScope paletteHolder = (LazyItemScope) p1;
                Composer composer = (Composer) p2;
                int intValue = ((Integer) p3).intValue();
                // When the caller gave no change info for the scope (bits 1-2 zero), it is
                // compared here: 4 marks it changed and 2 marks it unchanged.
                if ((intValue & 6) == 0) {
                    intValue |= composer.changed(paletteHolder) ? 4 : 2;
                }
                // Mask 19 covers bit 0, the scope bits and bit 4; a masked value of 18 means
                // everything is unchanged and the row is skipped.
                if (composer.shouldExecute((intValue & 19) != 18, intValue & 1)) {
                    String stringResource = ComposeForms.stringResource(2131427913, composer);
                    // The boolean in state picks one of two string resources for the value text;
                    // reading it during composition makes the row follow the state.
                    int valueResId = ((Boolean) mutableBooleanState.getValue()).booleanValue() ? 2131427841 : 2131427842;
                    String valueText = ComposeForms.stringResource(valueResId, composer);
                    // The click lambda captures only context, so only a change of context rebuilds
                    // it.
                    boolean changed = composer.changedInstance(context);
                    Object rememberedValue = composer.rememberedValue();
                    if (changed || rememberedValue == ComposeFields.EMPTY) {
                        ClickLambda clickLambda = new ClickLambda((byte) 2);
                        rememberedValue = clickLambda;
                        clickLambda.context = context;
                        VarHandle.storeStoreFence();
                        composer.updateRememberedValue(rememberedValue);
                    }
                    // intValue & 14 forwards the scope's change bits as the first parameter's
                    // flags of optionRow.
                    OptionRows.optionRow(paletteHolder, 2130968621, stringResource, valueText, null, false, (Function0) rememberedValue, composer, intValue & 14, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
