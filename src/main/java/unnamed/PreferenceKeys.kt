package unnamed

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey

/**
 * DataStore's preference key factories under the names the settings code calls them by; each hands
 * on to the library's function of that type.
 */
object PreferenceKeys {
    fun stringKey(name: String): Preferences.Key<String> = stringPreferencesKey(name)

    fun stringSetKey(name: String): Preferences.Key<Set<String>> = stringSetPreferencesKey(name)

    fun booleanKey(name: String): Preferences.Key<Boolean> = booleanPreferencesKey(name)
}
