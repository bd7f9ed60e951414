package unnamed;

import android.app.Dialog;

import androidx.compose.runtime.DisposableEffectResult;

/**
 * The undo step of a DisposableEffect, chosen by kind; target is set after construction.
 * Kind 12: the dialog shown by the effect is dismissed when it leaves the composition.
 */
public final class DisposeAction implements DisposableEffectResult {
    public final byte kind;
    public Object target;

    public DisposeAction(byte kind) {
        this.kind = kind;
    }

    @Override
    public void dispose() {
        if (this.kind == 12) {
            ((Dialog) this.target).dismiss();
            return;
        }
        throw new IllegalStateException("DisposeAction kind " + this.kind);
    }
}
