package unnamed;

/** The list's view mode (ItemListContent): whether its items are active; keyed by ordinal. */
public interface ViewMode {
    boolean isActive();

    int ordinal();
}
