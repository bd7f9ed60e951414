package unnamed;

/**
 * The timeline rows a Photos grid lays out: the grid shows one item per row of groups (a header or
 * a tile), in order, so a grid index is a row index.
 */
public final class GridScrollState {
    /** Read by GalleryScreen next to its produced states; no flag is set. */
    public static final int STATE_FLAGS = 0;

    public final DateGroups groups;

    public GridScrollState(DateGroups groups) {
        this.groups = groups;
    }
}
