package unnamed;

import java.util.List;

/** One section of the catalog's groups. */
public final class GroupSection {
    public List<ItemGroup> members;
}
