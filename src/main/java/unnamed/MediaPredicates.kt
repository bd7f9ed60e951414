package unnamed

/** The smart collections the gallery load counts items for (the Albums screen's category rows). */
enum class MediaPredicates {
    FAVORITES,
    VIDEOS,
    SCREENSHOTS;

    fun matches(item: MediaItem): Boolean = when (this) {
        FAVORITES -> item.isFavorite
        VIDEOS -> item.isVideo
        SCREENSHOTS -> PhotoVisibilityRules.screenshotsPattern.matches(item.relativePath)
    }

    companion object {
        @JvmStatic
        fun all(): List<MediaPredicates> = entries
    }
}
