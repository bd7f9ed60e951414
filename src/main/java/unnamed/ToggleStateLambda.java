package unnamed;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function1;

/**
 * DisposableEffect block of SelectionComponents.ToggleSection (kind 1): publishes checked (a
 * selection is active) to the state while the section is shown, and false once it leaves.
 */
public final class ToggleStateLambda implements Function1<DisposableEffectScope, DisposableEffectResult> {
    public final byte kind;
    public MutableState state;
    public boolean checked;

    public ToggleStateLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final DisposableEffectResult invoke(DisposableEffectScope scope) {
        final MutableState state = this.state;
        state.setValue(this.checked);
        return new DisposableEffectResult() {
            @Override
            public void dispose() {
                state.setValue(Boolean.FALSE);
            }
        };
    }
}
