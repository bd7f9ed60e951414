/*
 * Stores one user choice, picked by index, in the settings DataStore; the kind byte decides
 * whether the index selects a slideshow seconds option or a transition type, and each invocation
 * performs one edit.
 */
package unnamed

import sh.hnet.gallery.GalleryApplication
import kotlinx.coroutines.CoroutineScope
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit

class PageLoader(
    private val application: GalleryApplication,
    private val index: Int,
    private val kind: Byte
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Only kind 0 reads ListHolderDefaults.values (the slideshow seconds options); every other kind
        // value reads the TransitionType entries.
        when (kind) {
            0.toByte() -> {
                val intList = ListHolderDefaults.values
                // An index outside the list throws IndexOutOfBoundsException before any edit
                // starts, and the element must be a Number or the cast fails.
                val item = (intList[index] as Number).toInt()
                SettingsStores.of(application.getLogger().context).edit { it[SettingsLoader.SLIDE_SECONDS] = item }
            }
            else -> {
                val entryList = TransitionType.entries
                val item = entryList[index]
                SettingsStores.of(application.getLogger().context).edit(LoadSettingsBlock(item, null, 19) as suspend (MutablePreferences) -> Unit)
            }
        }
    }
}
