package unnamed;

import androidx.media3.common.Player;
import kotlinx.coroutines.DisposableHandle;

import android.app.Dialog;

import androidx.compose.runtime.DisposableEffectResult;

/**
 * The undo step of a DisposableEffect, chosen by kind; target is set after construction.
 * Kind 8 disposes a DisposableHandle, 9 releases a Player, 11 closes an AutoCloseable, and 12
 * dismisses the dialog shown by the effect, each when the effect leaves the composition.
 */
public final class DisposeAction implements DisposableEffectResult {
    public final byte kind;
    public Object target;

    public DisposeAction(byte kind) {
        this.kind = kind;
    }

    @Override
    public void dispose() {
        switch (this.kind) {
            case 8:
                // ActionDispatcher2 1: the subscription made by the effect is disposed.
                ((DisposableHandle) this.target).dispose();
                return;
            case 9:
                // ActionDispatcher2 10: the player made for the effect is released.
                ((Player) this.target).release();
                return;
            case 11:
                // ActionDispatcher2 11: the resource opened by the effect is closed.
                try {
                    ((AutoCloseable) this.target).close();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                return;
            case 12:
                ((Dialog) this.target).dismiss();
                return;
            default:
                throw new IllegalStateException("DisposeAction kind " + this.kind);
        }
    }
}
