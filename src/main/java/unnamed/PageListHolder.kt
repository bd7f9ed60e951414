package unnamed

/**
 * What [FetchCoroutine] asks to load its pages.
 */
interface PageListHolder {
    suspend fun load()
}
