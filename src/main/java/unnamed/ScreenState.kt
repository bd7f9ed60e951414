/*
 * Keeps the trash list in a StateFlow that screens collect through items. Creating the view model
 * registers a MediaStore observer and starts the first query. Each query runs on the IO dispatcher
 * and replaces the whole list. Each change the observer reports starts a fresh query. Clearing the
 * view model unregisters the observer.
 */
package unnamed

import android.app.Application
import android.content.ContentResolver
import android.database.ContentObserver
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * View model of ComposeHelpers.MediaListScreen, the trash: the trashed images and videos, those
 * expiring first at the top; null until the first query returns. The list is queried again
 * whenever MediaStore reports a change.
 */
class ScreenState(application: Application) : AndroidViewModel(application) {
    private val state = MutableStateFlow<List<MediaItem>?>(null)

    @JvmField
    val items: StateFlow<List<MediaItem>?> = state

    private val repository = MediaRepository().apply {
        context = application
        resolver = application.contentResolver
    }

    /**
     * Callbacks arrive on the main looper, and each one only launches a new load.
     */
    private val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean) = load()
    }

    init {
        // With descendants set to true, a change to any single item's URI under the Files
        // collection also fires the observer. Registering before the first load means a change
        // during that query still triggers a reload.
        application.contentResolver.registerContentObserver(MediaStore.Files.getContentUri("external"), true, observer)
        load()
    }

    private fun load() {
        viewModelScope.launch(Dispatchers.IO) {
            val args = Bundle().apply {
                // In MediaStore, media types 1 and 3 are images and videos.
                putString(ContentResolver.QUERY_ARG_SQL_SELECTION, "media_type IN (1, 3)")
                // MATCH_ONLY returns trashed rows only.
                putInt(MediaStore.QUERY_ARG_MATCH_TRASHED, MediaStore.MATCH_ONLY)
                // The default sort is ascending, so the earliest expiry comes first.
                putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, arrayOf(MediaStore.MediaColumns.DATE_EXPIRES))
            }
            @Suppress("UNCHECKED_CAST")
            state.value = (repository.queryWithArgs(args) as List<MediaItem>?) ?: emptyList()
        }
    }

    /**
     * Unregistering stops the resolver from calling load once the view model's scope is gone.
     */
    override fun onCleared() {
        getApplication<Application>().contentResolver.unregisterContentObserver(observer)
    }
}
