package unnamed

import android.content.Context

class SettingsLoader {

    /**
     * Must be set before either method runs, or the access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    lateinit var gridStepFlow: ValueStream
    lateinit var newFoldersFlow: ValueStream
    lateinit var albumSortFlow: ValueStream
    lateinit var shareWithoutLocationFlow: ValueStream
    lateinit var placeNamesFlow: ValueStream
    lateinit var collectionsOrderFlow: ValueStream
    lateinit var mediaOffersFlow: ValueStream
    lateinit var autoplayMotionFlow: ValueStream
    lateinit var slideSecondsFlow: ValueStream
    lateinit var slideTransitionFlow: ValueStream
    lateinit var vaultLockDelayFlow: ValueStream

    /**
     * Returns whatever the edit block stored in holder.
     */
    suspend fun readFirstValue(): Any? {
        val holder = ResultHolder()
        val store = SettingsStores.of(context)
        Extensions.edit(store, CaptureBlock(holder, null, 21))
        return holder.value
    }

    suspend fun loadSettings(): BackupSettings {
        // Only the first snapshot of the store is read. Later changes do not reach the result.
        val dataFlow = (SettingsStores.of(context).delegate as StoreImpl).dataFlow()
        val preferences = ResultUtils.await(dataFlow) as PageListHolder

        // The raw string is passed to fromValue as is, even when the key is missing, and only the
        // resolved name is kept.
        val grid = ArrangementKind.fromValue(preferences.get(GRID_STEP) as String?).name
        val fromApp = (preferences.get(NEW_FOLDERS_IN_PHOTOS) as Boolean?) ?: false
        // Missing keys fall back to fixed defaults. Location sharing, place names and motion
        // autoplay default to true, offers to 0.
        val photoSort =
            (preferences.get(ALBUM_SORT) as String?) ?: "RECENT"
        val stripLoc = (preferences.get(SHARE_WITHOUT_LOCATION) as Boolean?) ?: true
        val city =
            (preferences.get(PLACE_NAMES) as Boolean?) ?: true
        // An unset key yields an empty list rather than null.
        val albumDate =
            ((preferences.get(COLLECTIONS_OLDEST_FIRST) as Set<*>?) ?: emptySet<Any?>()).toList()
        val offers = (preferences.get(MEDIA_MANAGEMENT_OFFERS) as Int?) ?: 0
        val autoplay = (preferences.get(AUTOPLAY_MOTION) as Boolean?) ?: true
        val slideShow = ListHolderDefaults.values
        // Receives null when no slideshow time is stored and resolves it itself.
        val slideModel = ListHolderDefaults.resolve(preferences.get(SLIDE_SECONDS) as Int?)
        val transition = Marker.fromValue(preferences.get(SLIDE_TRANSITION) as String?).name
        val lockDelay = LockDelay.fromValue(preferences.get(VAULT_LOCK_DELAY) as String?).name
        return BackupSettings(
            gridSize = grid,
            photoFolderAlbums = fromApp,
            locationForSharing = stripLoc,
            locationNamesForCities = city,
            albumSort = photoSort,
            collectionDates = albumDate,
            targetCollectionPageOffers = offers,
            motionPhotoAutoPlay = autoplay,
            slideshowTime = slideModel,
            slideshowTransition = transition,
            vaultLockTimeout = lockDelay
        )
    }

    companion object {
        @Suppress("SpellCheckingInspection")
        val GRID_STEP = PreferenceKeys.stringKey("grid_step")
        val TIMELINE_ON = PreferenceKeys.stringSetKey("timeline_on")
        val TIMELINE_OFF = PreferenceKeys.stringSetKey("timeline_off")
        val NEW_ALBUMS_IN_PHOTOS = PreferenceKeys.booleanKey("new_albums_in_photos")
        val NEW_FOLDERS_IN_PHOTOS = PreferenceKeys.booleanKey("new_folders_in_photos")
        val ALBUM_SORT = PreferenceKeys.stringKey("album_sort")
        val SHARE_WITHOUT_LOCATION = PreferenceKeys.booleanKey("share_without_location")
        val PLACE_NAMES = PreferenceKeys.booleanKey("place_names")
        /**
         * Read as Int in loadSettings, unlike the typed string and boolean keys.
         */
        val MEDIA_MANAGEMENT_OFFERS = NamedValue("media_management_offers")
        val AUTOPLAY_MOTION = PreferenceKeys.booleanKey("autoplay_motion")
        val COLLECTIONS_OLDEST_FIRST = PreferenceKeys.stringSetKey("collections_oldest_first")
        val SLIDE_SECONDS = NamedValue("slide_seconds")
        val SLIDE_TRANSITION = PreferenceKeys.stringKey("slide_transition")
        val VAULT_LOCK_DELAY = PreferenceKeys.stringKey("vault_lock_delay")
    }
}
