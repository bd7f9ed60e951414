/*
 * Three constants with ordinals 0, 1 and 2; $ENTRIES wraps values().
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PlaceLevel {
    TOWN,
    REGION,
    COUNTRY;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
