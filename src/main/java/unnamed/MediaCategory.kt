package unnamed

import sh.hnet.gallery.R

/**
 * The smart collections listed first on the Albums screen (CaseLambda kind 7), each with its
 * title and the items it holds; its name follows "c:" in a collection key (c:FAVORITES, c:VIDEOS).
 */
enum class MediaCategory(@JvmField val title: Int) {
    FAVORITES(R.string.title_favorites),
    VIDEOS(R.string.title_videos),
    SCREENSHOTS(R.string.category_screenshots);

    fun matches(item: MediaItem): Boolean = when (this) {
        FAVORITES -> item.isFavorite
        VIDEOS -> item.isVideo
        SCREENSHOTS -> PhotoVisibilityRules.screenshotsPattern.matches(item.relativePath)
    }
}
