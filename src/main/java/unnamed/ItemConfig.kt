package unnamed

/**
 * One row of the `fact` table: what the scanner read from a media file, keyed by its MediaStore id
 * and valid for the MediaStore generation it was read at. parser is the media type the file was
 * read as (1 image, 2 video), located tells whether the original was opened, so the coordinates
 * are real. settlement, region and country index the places data; places is the point count of the
 * places data they were resolved against.
 */
data class ItemConfig(
    @JvmField val id: Long,
    @JvmField val generation: Long,
    @JvmField val parser: Int,
    @JvmField val located: Boolean,
    @JvmField val offsetMinutes: Int?,
    @JvmField val latitude: Double?,
    @JvmField val longitude: Double?,
    @JvmField val motion: Boolean,
    @JvmField val motionLength: Long?,
    @JvmField val gainmap: Boolean,
    @JvmField val settlement: Int?,
    @JvmField val region: Int?,
    @JvmField val country: Int?,
    @JvmField val places: Int,
)
