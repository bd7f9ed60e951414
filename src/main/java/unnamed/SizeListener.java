package unnamed;

import kotlin.jvm.functions.Function1;

/** Receives a computed size through l (CaseLambda kind 6). Only the members CaseLambda kind 6 uses; nothing in the build constructs that kind yet. */
public final class SizeListener {
    public Function1 l;
}
