package unnamed;

/**
 * Declaration order fixes the ordinals and the order of $ENTRIES.
 */
public enum PlaceLevel {
    TOWN,
    REGION,
    COUNTRY;

    private static final EntryList $ENTRIES = EntryLists.toEntries(values());
}
