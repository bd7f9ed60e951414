package unnamed;

import java.util.ArrayList;

/** Scope collecting composable entries a in order (CaseLambda kind 3). Only the members CaseLambda kind 3 uses; nothing in the build constructs that kind yet. */
public final class EntryListScope {
    public ArrayList a;
}
