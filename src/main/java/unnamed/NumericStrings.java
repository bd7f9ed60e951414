package unnamed;

import kotlin.text.StringsKt;

/**
 * The check Kotlin's toFloatOrNull makes before it parses: whether the text is a number Float
 * parsing accepts (the library's own check is private to it).
 */
public final class NumericStrings {
    public static boolean isNumeric(String text) {
        return StringsKt.toFloatOrNull(text) != null;
    }
}
