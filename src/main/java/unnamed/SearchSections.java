package unnamed;

import java.util.Collection;

/** The sections CaseLambda kind 9 lists: places a, kinds b, months c. Only the members CaseLambda kind 9 uses; nothing in the build constructs that kind yet. */
public final class SearchSections {
    public Collection a;
    public Collection b;
    public Collection c;
}
