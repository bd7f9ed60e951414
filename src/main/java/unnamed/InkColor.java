package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * The ink colours of the editor's markup tools, as packed Color values (ARGB in the high 32 bits).
 * The editor starts with the third one, red.
 */
public final class InkColor {
    public static final List<Long> palette = CollectionsKt.listOf(
            argb(0xFFFFFFFF), argb(0xFF000000), argb(0xFFE53935), argb(0xFFFDD835),
            argb(0xFF43A047), argb(0xFF1E88E5), argb(0xFF8E24AA));

    private InkColor() {
    }

    private static Long argb(long argb) {
        return argb << 32;
    }
}
