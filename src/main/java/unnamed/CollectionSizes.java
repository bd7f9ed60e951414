package unnamed;

import kotlin.collections.CollectionsKt;

/**
 * CollectionSizes - collectionSizeOrDefault for Kotlin callers (the stdlib one is internal to
 * Kotlin code).
 */
public final class CollectionSizes {

    public static int sizeOrDefault(Iterable iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    private CollectionSizes() {
    }
}
