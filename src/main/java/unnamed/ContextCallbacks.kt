package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult

/*
 * The two remembered pieces of MultiEncoder.rememberContextCallback: the result mapper handed to
 * the activity-result launcher, and the action that launches it.
 */

/** Result mapper of the launcher: whatever comes back, runs [callback]. */
class LaunchResultMapper : ResultMapper {
    lateinit var callback: Function0<Any?>

    override fun map(input: Any?): Any? {
        callback()
        return Unit
    }
}

/** Opens this app's details page in the system settings through [launcher]. */
class AppSettingsLauncher : () -> Unit {
    lateinit var context: Context
    lateinit var launcher: ManagedActivityResultLauncher<Intent, ActivityResult>

    override fun invoke() {
        launcher.launch(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null)))
    }
}
