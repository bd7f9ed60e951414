package unnamed;

import kotlin.collections.MapsKt;

/**
 * MapSizing - mapCapacity for Kotlin callers (the stdlib one is internal to Kotlin code).
 */
public final class MapSizing {

    public static int capacityFor(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }

    private MapSizing() {
    }
}
