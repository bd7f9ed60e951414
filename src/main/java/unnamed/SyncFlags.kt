package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Which of the four sync jobs are asked for (LoadSettingsBlock kind 25 launches one per flag). */
class SyncFlags {
    @JvmField val refreshPending: MutableState<Boolean> = mutableStateOf(false)
    @JvmField val cleanupPending: MutableState<Boolean> = mutableStateOf(false)
    @JvmField val indexPending: MutableState<Boolean> = mutableStateOf(false)
    @JvmField val uploadPending: MutableState<Boolean> = mutableStateOf(false)

    fun shouldRefresh(): Boolean = refreshPending.value

    fun shouldCleanup(): Boolean = cleanupPending.value

    fun shouldIndex(): Boolean = indexPending.value
}
