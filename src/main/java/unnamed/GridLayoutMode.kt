package unnamed

/**
 * Grid density of the Photos timeline, stored by name under grid_step. scale() is the column
 * count on a narrow window (GalleryScreen multiplies it by 1.5 from 600dp and 2 from 840dp); a
 * pinch moves one step along the declaration order.
 */
enum class GridLayoutMode(private val columns: Int) {
    LARGE(2),
    MEDIUM(3),
    SMALL(4),
    COMPACT(6);

    fun scale(): Int = columns

    /** The densest step draws thinner gutters and side gaps. */
    fun isCompact(): Boolean = this == COMPACT

    companion object {
        /** A missing or unknown name gives MEDIUM. */
        @JvmStatic
        fun fromValue(value: String?): GridLayoutMode = entries.firstOrNull { it.name == value } ?: MEDIUM
    }
}
