package unnamed

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.snapshots.SnapshotStateList

import androidx.compose.runtime.MutableState
/**
 * The what's-new notice, started once by the main screen (GalleryRoot): after an update
 * (MainActivity's noticeVersionCode) the snackbar names the version; its action opens the current
 * tab's back stack on Settings and SettingsAbout (the third destination pushed,
 * GalleryStartupCoroutine.2.kt, is a route told nowhere). state is the current tab (pickerState).
 */
class GalleryStartupCoroutine {

    suspend fun showWhatsNew(
        context: Context,
        snackbarHost: SnackbarHostState,
        messageFormat: String,
        actionLabel: String,
        backStacks: LinkedHashMap<Int, SnapshotStateList<Screen>>,
        state: MutableState<Any?>,
    ) {
        var versionName: Any? = null
        val prefs = context.getSharedPreferences("WhatsNewPrefs", Context.MODE_PRIVATE)
        // The notice is offered only when noticeVersionCode equals 4. The key is removed first, so
        // it is offered at most once, even when the seenVersionCode check then skips it.
        if (prefs.getInt("noticeVersionCode", 0) == 4) {
            val editor = prefs.edit()
            editor.remove("noticeVersionCode")
            editor.apply()
            if (context.getSharedPreferences("WhatsNewPrefs", Context.MODE_PRIVATE)
                    .getInt("seenVersionCode", 0) != 4
            ) {
                versionName = ResultUtils.loadWhatsNew(context)?.versionName
            }
        }
        // versionName also stays null when loadWhatsNew returns null; then nothing is shown.
        if (versionName == null) return
        val result = snackbarHost.showSnackbar(String.format(messageFormat, versionName), actionLabel)
        if (result == SnackbarResult.ActionPerformed) {
            val backStack = backStacks.getValue(state.value as Int)
            // Drop everything above the root entry before pushing the new destinations
            while (backStack.size > 1) {
                backStack.removeAt(backStack.size - 1)
            }
            backStack.add(Screen.Settings.INSTANCE)
            backStack.add(Screen.SettingsAbout.INSTANCE)
        }
    }
}
