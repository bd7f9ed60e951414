package unnamed;

import androidx.compose.runtime.DisposableEffectResult;

/**
 * The result of a DisposableEffect that has nothing to undo when it leaves the composition.
 */
public final class EmptyEffectResult implements DisposableEffectResult {
    @Override
    public void dispose() {
    }
}
