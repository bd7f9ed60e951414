package unnamed

/**
 * What the Albums screen's category rows show (CaseLambda kind 7, CategoryRowLambda): the number
 * of items in each category; the Screenshots row is left out (hideScreenshots) while none exist.
 */
class AlbumsOverview(@JvmField val counts: Map<MediaCategory, Int>) {
    @JvmField val hideScreenshots: Boolean = (counts[MediaCategory.SCREENSHOTS] ?: 0) == 0
}
