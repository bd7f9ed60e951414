package unnamed;

import androidx.compose.runtime.MutableIntState;

/** A listener CaseLambda kind 10 adds: two int states a, b and values c, d. Only the members CaseLambda kind 10 uses; nothing in the build constructs that kind yet. */
public final class ListenerEntry {
    public MutableIntState a;
    public MutableIntState b;
    public Object c;
    public Object d;
}
