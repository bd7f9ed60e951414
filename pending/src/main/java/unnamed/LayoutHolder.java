package unnamed;

/**
 * Holds only a LayoutModel in `owner`, which stays null until assigned.
 */
public final class LayoutHolder {
    public LayoutModel owner;
}
