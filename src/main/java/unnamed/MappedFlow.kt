package unnamed

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits each value of upstream mapped by the function its kind picks. Kinds 2 to 12 read one
 * setting from the settings Preferences (the SettingsLoader flows built by ServiceFactory kind 0),
 * with the same defaults as SettingsLoader.loadSettings.
 */
class MappedFlow(@JvmField val kind: Byte) : Flow<Any?> {
    @JvmField
    var upstream: Flow<*>? = null

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream!!.collect { value -> collector.emit(map(value)) }
    }

    private fun map(value: Any?): Any? = when (kind.toInt()) {
        2 -> TransitionType.fromValue((value as Preferences)[SettingsLoader.SLIDE_TRANSITION])
        3 -> DelayOption.fromValue((value as Preferences)[SettingsLoader.VAULT_LOCK_DELAY])
        4 -> GridLayoutMode.fromValue((value as Preferences)[SettingsLoader.GRID_STEP])
        5 -> (value as Preferences)[SettingsLoader.NEW_FOLDERS_IN_PHOTOS] ?: false
        6 -> (value as Preferences)[SettingsLoader.ALBUM_SORT] ?: "RECENT"
        7 -> (value as Preferences)[SettingsLoader.SHARE_WITHOUT_LOCATION] ?: true
        8 -> (value as Preferences)[SettingsLoader.PLACE_NAMES] ?: true
        9 -> (value as Preferences)[SettingsLoader.COLLECTIONS_OLDEST_FIRST] ?: emptySet<String>()
        10 -> (value as Preferences)[SettingsLoader.MEDIA_MANAGEMENT_OFFERS] ?: 0
        11 -> (value as Preferences)[SettingsLoader.AUTOPLAY_MOTION] ?: true
        12 -> ListHolderDefaults.resolve((value as Preferences)[SettingsLoader.SLIDE_SECONDS])
        // Kinds 0 and 1 (ActionSuspendLambda, over MediaIndexSync's current flow) are not written yet.
        else -> throw IllegalStateException("MappedFlow kind $kind")
    }
}
