package unnamed

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.launch
import sh.hnet.gallery.GalleryApplication

/**
 * A value chosen on the settings screen (GalleryScreenLambda kind 10), stored on the
 * application's scope: kind 0 the Photos grid's step (a GridLayoutMode, LoadSettingsBlock kind
 * 18), kind 1 the seconds a slide stays on screen (an Int under slide_seconds).
 */
class AppSettingLambda(@JvmField val kind: Byte) : ResultMapper {
    @JvmField var first: GalleryApplication? = null
    @JvmField var second: GalleryViewModel? = null

    override fun map(input: Any?): Any {
        val application = first!!
        val store = SettingsStores.of(application.getLogger().context)
        application.scope.launch {
            if (kind.toInt() == 0) {
                @Suppress("UNCHECKED_CAST")
                store.edit(LoadSettingsBlock(input as GridLayoutMode, null, 18) as suspend (MutablePreferences) -> Unit)
            } else {
                store.edit { it[SettingsLoader.SLIDE_SECONDS] = (input as Number).toInt() }
            }
        }
        return Unit
    }
}
