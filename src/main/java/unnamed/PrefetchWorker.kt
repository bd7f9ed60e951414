/*
 * DatabaseCall passes its block, database and both flags unchanged to runDatabaseTask.
 * PrefetchWorker acts only when enabled is set, flag is true, playback is playing and suppressed
 * is false; it then waits 4000 ms and clears enabled.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import sh.hnet.gallery.facts.GalleryDatabase

class DatabaseCall(
    private val block: suspend (Any?) -> Any?,
    private val database: GalleryDatabase,
    private val flag: Boolean,
    private val inTransaction: Boolean,
) {
    suspend operator fun invoke(): Any? =
        runDatabaseTask(block, database, flag, inTransaction)
}

class PrefetchWorker(
    private val flag: Boolean,
    private val suppressed: Boolean,
    private val enabled: MutableState<Boolean>,
    private val visible: MutableState<PlaybackState>,
) {
    suspend operator fun invoke() {
        // Switch off again after a pause while the conditions still hold
        if (enabled.value && flag && visible.value.isPlaying && !suppressed) {
            // The four conditions are read once, before this wait.
            delay(4000L)
            enabled.value = false
        }
    }
}
