/*
 * Lists four tool kinds, and entries wraps values() as a Kotlin EnumEntries list in declaration
 * order.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum InkTool {
    PEN,
    HIGHLIGHTER,
    TEXT,
    ERASER;

    private static final EnumEntries<InkTool> entries =
            EnumEntriesKt.enumEntries(values());
}
