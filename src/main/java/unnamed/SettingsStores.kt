package unnamed

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import java.io.File

/**
 * The app's one Preferences DataStore of settings (filesDir/datastore/settings.preferences_pb),
 * made on first use; a second instance over the same file is not allowed by DataStore.
 */
object SettingsStores {
    @Volatile
    private var store: DataStore<Preferences>? = null

    @JvmStatic
    fun of(context: Context): DataStore<Preferences> =
        store ?: synchronized(this) {
            store ?: PreferenceDataStoreFactory.create {
                File(context.applicationContext.filesDir, "datastore/settings.preferences_pb")
            }.also { store = it }
        }
}
