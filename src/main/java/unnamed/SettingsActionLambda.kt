package unnamed

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.launch

/**
 * A switch on the settings screen (GalleryScreenLambda kind 10) over the view model's application
 * (first): kind 23 flips share_without_location (default on), kind 24 new_folders_in_photos
 * (default off).
 */
class SettingsActionLambda(@JvmField val kind: Byte) : () -> Unit {
    @JvmField var first: GalleryViewModel? = null

    override fun invoke() {
        val application = first!!.repositories
        val key: Preferences.Key<Boolean> = if (kind.toInt() == 23) SettingsLoader.SHARE_WITHOUT_LOCATION else SettingsLoader.NEW_FOLDERS_IN_PHOTOS
        val default = kind.toInt() == 23
        application.scope.launch {
            SettingsStores.of(application.getLogger().context).edit { it[key] = !(it[key] ?: default) }
        }
    }
}
