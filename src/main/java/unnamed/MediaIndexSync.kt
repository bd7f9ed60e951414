/*
 * Keeps an in-memory media list in step with a repository and publishes it, plus the permission
 * level, through state flows. onStatusChanged reads the permission and launches a logged
 * background sync on the IO dispatcher. syncIndex falls back to loadMedia, or diffs volume
 * versions against knownFiles to choose a full reload or a per-volume incremental merge. Both
 * reads run under the shared mutex, copy the result into lastState and then record the versions in
 * knownFiles.
 */
package unnamed

import android.util.Log
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class MediaIndexSync(
    val repository: MediaRepository,
    val scope: CoroutineScope,
    private val statusState: MutableStateFlow<PermissionLevel?>,
    val statusFlow: StateFlow<PermissionLevel?>,
    val mediaState: MutableStateFlow<List<MediaItem>?>,
    val mediaFlow: StateFlow<List<MediaItem>?>,
    val lastState: MutableStateFlow<List<MediaItem>?>,
    private val lastFlow: StateFlow<List<MediaItem>?>,
    private val mutex: Mutex,
    private var knownFiles: Map<String, VolumeState>
) {
    fun onStatusChanged() {
        val permission = repository.getPermissionLevel()
        // A new level is only published and the call returns, so a sync runs only on a later call
        // that sees the same level again.
        if (permission != statusState.value) {
            statusState.value = permission
            return
        }
        if (permission != PermissionLevel.NONE && mediaState.value != null) {
            scope.launch(Dispatchers.IO) { runLoggedRead { syncIndex() } }
        }
    }

    suspend fun syncIndex() {
        // This check sits outside the lock because loadMedia takes the same mutex, and a kotlinx
        // Mutex is not reentrant.
        if (mediaState.value == null || statusState.value == PermissionLevel.PARTIAL) {
            loadMedia(false)
            return
        }
        mutex.withLock {
            // The list is read again under the lock, since it may have changed while waiting.
            val currentMedia = mediaState.value
            if (currentMedia != null) {
                val versions = repository.getVolumeVersions()
                // A new volume, a changed version or a generation that went back needs a full reload.
                val changed = versions.any { (key, version) ->
                    val known = knownFiles[key]
                    known == null || known.version != version.version || known.generation > version.generation
                }
                if (changed) {
                    mediaState.value = MediaRepository.query(repository, null, null, null, null, 15).sortedWith(MediaItem.DEFAULT_ORDER)
                } else {
                    // Every key is in knownFiles here, because a missing key would have set
                    // changed. Example: known a(v1, g5) and current a(v1, g7) query volume a from
                    // generation 5.
                    val added = versions.flatMap { (key, _) ->
                        MediaRepository.query(repository, null, key, knownFiles.getValue(key).generation, null, 9)
                    }
                    mediaState.value = mergeByKey(currentMedia, added, repository.queryAllIds())
                }
                lastState.value = mediaState.value
                knownFiles = versions
            }
        }
    }

    suspend fun loadMedia(limited: Boolean) {
        mutex.withLock {
            // Versions are read before the query, so the generation stored in knownFiles is never
            // newer than the loaded data.
            val versions = repository.getVolumeVersions()
            if (limited) {
                // Publish a first batch before the full list is read.
                mediaState.value = MediaRepository.query(repository, 300, null, null, null, 14).sortedWith(MediaItem.DEFAULT_ORDER)
            }
            mediaState.value = MediaRepository.query(repository, null, null, null, null, 15).sortedWith(MediaItem.DEFAULT_ORDER)
            lastState.value = mediaState.value
            knownFiles = versions
        }
    }

    suspend fun runLoggedRead(read: suspend () -> Unit) {
        try {
            read()
        } catch (ex: CancellationException) {
            // Cancellation is rethrown so it still propagates. Other failures are only logged, and
            // the flows keep their previous values.
            throw ex
        } catch (ex: Exception) {
            Log.w("MediaIndex", "MediaStore read failed: $ex")
        }
    }
}
