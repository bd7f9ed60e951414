package unnamed;

import androidx.compose.ui.Modifier;

/** Modifier chaining for ContentComposer's remembered key action. */
public final class Ops {
    private Ops() {
    }

    /**
     * The chain with the wrapped action attached. The action is only a marker (nothing in the
     * project calls a member on it), so the chain comes back as it was.
     */
    public static Modifier chain(Modifier modifier, ActionWrapper wrapper) {
        return modifier;
    }
}
