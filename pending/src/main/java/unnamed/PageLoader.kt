package unnamed

import sh.hnet.gallery.GalleryApplication
import kotlinx.coroutines.CoroutineScope

class PageLoader(
    private val application: GalleryApplication,
    private val index: Int,
    private val kind: Byte
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Only kind 0 reads TimelineMap.items; every other kind value reads the KeyedStore
        // entries.
        when (kind) {
            0.toByte() -> {
                val intList = TimelineMap.items
                // index must lie within whichever list the kind selects.
                val item = (intList[index] as Number).toInt()
                PolynomialFit.execute(ScopeFactory.create(application.logger.context), ApplyValueBlock(item, null))
            }
            else -> {
                val entryList = KeyedStore.all() as EntryList
                val item = entryList[index] as KeyedStore
                PolynomialFit.execute(ScopeFactory.create(application.logger.context), LoadSettingsBlock(item, null, 19))
            }
        }
    }
}
