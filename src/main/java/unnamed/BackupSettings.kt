/*
 * A Kotlin data class that holds the settings part of a backup. Every property is nullable and
 * defaults to null, so a backup can carry any subset of settings, and @JvmOverloads lets Java
 * callers build one by passing only leading arguments. The properties are var fields exposed
 * through @JvmField, so they can be filled one at a time. The companion keeps one serializer slot
 * per property for the list and map types, and leaves the slots of the scalar properties empty.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

/**
 * The settings part of a backup, one nullable field per BackupSettingsSerializer element (a null
 * field is left out of the file and leaves the stored setting as it is on restore).
 */
data class BackupSettings @JvmOverloads constructor(
    @JvmField var gridStep: String? = null,
    @JvmField var timelineOn: List<String>? = null,
    @JvmField var timelineOff: List<String>? = null,
    @JvmField var newAlbumsInPhotos: Boolean? = null,
    @JvmField var newFoldersInPhotos: Boolean? = null,
    @JvmField var sources: Map<String, String>? = null,
    @JvmField var sourcePins: Map<String, Long>? = null,
    @JvmField var sourceSorts: Map<String, String>? = null,
    @JvmField var shareWithoutLocation: Boolean? = null,
    @JvmField var placeNames: Boolean? = null,
    @JvmField var albumSort: String? = null,
    @JvmField var collectionsOldestFirst: List<String>? = null,
    @JvmField var mediaManagementOffers: Int? = null,
    @JvmField var autoplayMotion: Boolean? = null,
    @JvmField var slideSeconds: Int? = null,
    @JvmField var slideTransition: String? = null,
    @JvmField var vaultLockDelay: String? = null,
) {
    /**
     * The array has seventeen slots, one for each constructor property in declaration order. Slots
     * 1 and 2 (timelineOn, timelineOff) and 11 (collectionsOldestFirst) are string lists. Slots 5
     * and 7 (sources, sourceSorts) map strings to strings, and slot 6 (sourcePins) maps strings to
     * longs. If a property is added or moved, its slot must move with it, or another element is
     * read with the wrong serializer. PUBLICATION mode lets racing first reads each build a
     * serializer, but they all settle on one published value.
     */
    companion object {
        /** Serializers of the list and map elements, by element index (1, 2, 5, 6, 7, 11). */
        @JvmField
        val lazySerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { MapSerializer(String.serializer(), String.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { MapSerializer(String.serializer(), Long.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { MapSerializer(String.serializer(), String.serializer()) },
            null,
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
            null,
            null,
            null,
            null,
            null,
        )
    }
}
