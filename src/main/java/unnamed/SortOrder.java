package unnamed;

/** Sort order of a folder or album view; stored by constant name, NEWEST (the default) as null. */
public enum SortOrder {
    NEWEST,
    OLDEST,
    FILE_NAME,
    ORDER_ADDED
}
