package unnamed

import android.content.Context
import androidx.datastore.preferences.core.Preferences

/**
 * Work the application runs again with every new value of its settings (SuspendDispatchLambda
 * kind 27 collects the app's preferences and hands each value on).
 */
fun interface StartupTask {
    suspend fun run(context: Context, settings: Preferences)
}
