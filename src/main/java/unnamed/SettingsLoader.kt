/*
 * Reads app settings from a preferences DataStore obtained through SettingsStores for the given
 * context. loadSettings takes one snapshot, applies a default to every missing key and turns
 * enum-backed values into their names for a BackupSettings. readFirstValue runs an edit
 * transaction and returns what its block leaves in a shared reference. The companion holds the
 * typed keys both rely on, and context must be set before either call.
 */
package unnamed

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

class SettingsLoader {

    /**
     * Reading it before assignment throws UninitializedPropertyAccessException, as with each
     * lateinit field here.
     */
    lateinit var context: Context
    lateinit var gridStepFlow: Flow<GridLayoutMode>
    lateinit var newFoldersFlow: Flow<Boolean>
    lateinit var albumSortFlow: Flow<String>
    lateinit var shareWithoutLocationFlow: Flow<Boolean>
    lateinit var placeNamesFlow: Flow<Boolean>
    lateinit var collectionsOrderFlow: Flow<Set<String>>
    lateinit var mediaOffersFlow: Flow<Int>
    lateinit var autoplayMotionFlow: Flow<Boolean>
    lateinit var slideSecondsFlow: Flow<Int>
    lateinit var slideTransitionFlow: Flow<TransitionType>
    lateinit var vaultLockDelayFlow: Flow<DelayOption>

    /**
     * The Ref lets LoadSettingsBlock hand a value out of the edit lambda; if the block sets
     * nothing, null is returned.
     */
    suspend fun readFirstValue(): Any? {
        val holder = Ref.ObjectRef<Any?>()
        val store = SettingsStores.of(context)
        store.edit(LoadSettingsBlock(holder, null, 21) as suspend (MutablePreferences) -> Unit)
        return holder.element
    }

    suspend fun loadSettings(): BackupSettings {
        val dataFlow = SettingsStores.of(context).data
        // first() reads a single snapshot and stops collecting, so later writes are not reflected
        // in the result.
        val preferences = dataFlow.first()

        // A missing key passes null to fromValue; the resulting mode is stored by its name as
        // text, as are the transition and lock delay below.
        val grid = GridLayoutMode.fromValue(preferences.get(GRID_STEP) as String?).name
        // Missing values fall back to: new folders false, album sort "RECENT", share without
        // location true, place names true, no oldest-first collections, zero offers and autoplay
        // on.
        val fromApp = (preferences.get(NEW_FOLDERS_IN_PHOTOS) as Boolean?) ?: false
        val photoSort =
            (preferences.get(ALBUM_SORT) as String?) ?: "RECENT"
        val stripLoc = (preferences.get(SHARE_WITHOUT_LOCATION) as Boolean?) ?: true
        val city =
            (preferences.get(PLACE_NAMES) as Boolean?) ?: true
        // The set becomes a list whose order follows the set's iteration order.
        val albumDate =
            ((preferences.get(COLLECTIONS_OLDEST_FIRST) as Set<String>?) ?: emptySet<String>()).toList()
        val offers = (preferences.get(MEDIA_MANAGEMENT_OFFERS) as Int?) ?: 0
        val autoplay = (preferences.get(AUTOPLAY_MOTION) as Boolean?) ?: true
        val slideShow = ListHolderDefaults.values
        // An unset slide duration reaches resolve as null.
        val slideModel = ListHolderDefaults.resolve(preferences.get(SLIDE_SECONDS) as Int?)
        val transition = TransitionType.fromValue(preferences.get(SLIDE_TRANSITION) as String?).name
        val lockDelay = DelayOption.fromValue(preferences.get(VAULT_LOCK_DELAY) as String?).name
        return BackupSettings(
            gridStep = grid,
            newFoldersInPhotos = fromApp,
            shareWithoutLocation = stripLoc,
            placeNames = city,
            albumSort = photoSort,
            collectionsOldestFirst = albumDate,
            mediaManagementOffers = offers,
            autoplayMotion = autoplay,
            slideSeconds = slideModel,
            slideTransition = transition,
            vaultLockDelay = lockDelay
        )
    }

    /**
     * The strings are the names under which values are stored, so renaming one leaves values saved
     * under the old name unread.
     */
    companion object {
        @Suppress("SpellCheckingInspection")
        @JvmField
        val GRID_STEP = PreferenceKeys.stringKey("grid_step")
        @JvmField
        val TIMELINE_ON = PreferenceKeys.stringSetKey("timeline_on")
        @JvmField
        val TIMELINE_OFF = PreferenceKeys.stringSetKey("timeline_off")
        @JvmField
        val NEW_ALBUMS_IN_PHOTOS = PreferenceKeys.booleanKey("new_albums_in_photos")
        @JvmField
        val NEW_FOLDERS_IN_PHOTOS = PreferenceKeys.booleanKey("new_folders_in_photos")
        @JvmField
        val ALBUM_SORT = PreferenceKeys.stringKey("album_sort")
        @JvmField
        val SHARE_WITHOUT_LOCATION = PreferenceKeys.booleanKey("share_without_location")
        @JvmField
        val PLACE_NAMES = PreferenceKeys.booleanKey("place_names")
        /**
         * How many times the media management offer was shown, an Int capped at 2.
         */
        @JvmField val MEDIA_MANAGEMENT_OFFERS = intPreferencesKey("media_management_offers")
        @JvmField
        val AUTOPLAY_MOTION = PreferenceKeys.booleanKey("autoplay_motion")
        @JvmField
        val COLLECTIONS_OLDEST_FIRST = PreferenceKeys.stringSetKey("collections_oldest_first")
        @JvmField val SLIDE_SECONDS = intPreferencesKey("slide_seconds")
        @JvmField
        val SLIDE_TRANSITION = PreferenceKeys.stringKey("slide_transition")
        @JvmField
        val VAULT_LOCK_DELAY = PreferenceKeys.stringKey("vault_lock_delay")
    }
}
