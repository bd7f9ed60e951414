package unnamed;

import androidx.compose.runtime.collection.MutableVector;

/** Holds the listeners m of a transition (CaseLambda kind 10). Only the members CaseLambda kind 10 uses; nothing in the build constructs that kind yet. */
public final class TransitionListeners {
    public MutableVector m;
}
