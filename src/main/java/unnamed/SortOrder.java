package unnamed;

/** Sort order of a folder or album view; stored by constant name, NEWEST (the default) as null. */
public enum SortOrder {
    NEWEST,
    OLDEST,
    FILE_NAME,
    ORDER_ADDED;

    /** The order stored under key (a constant name); NEWEST when none is stored or the name is unknown. */
    public static SortOrder fromKey(String key) {
        for (SortOrder order : values()) {
            if (order.name().equals(key)) {
                return order;
            }
        }
        return NEWEST;
    }
}
