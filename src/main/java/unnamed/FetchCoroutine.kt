/*
 * Calling run performs one page-list load on the repository, whatever the variant byte holds.
 */
package unnamed

class FetchCoroutine(
    private val repository: PageListHolder,
    private val variant: Byte
) {
    suspend fun run() {
        when (variant.toInt()) {
            0 -> repository.load()
            else -> repository.load()
        }
    }
}
