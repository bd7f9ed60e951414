package unnamed

import android.app.Activity
import android.app.PendingIntent
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts

/** What MediaActionHandler launches the requests needing the user's approval with. */
class ConnectionOp(@JvmField val intentLauncher: ConsentLauncher)

/**
 * Launches a MediaStore consent request (write, trash, delete) and, when the user answers, runs
 * onAnswered, then the approval callback on RESULT_OK, else the denial callback.
 */
class ConsentLauncher(caller: ActivityResultCaller, private val onAnswered: () -> Unit = {}) {
    private var onApproved: () -> Unit = {}
    private var onDenied: () -> Unit = {}

    private val launcher = caller.registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
        onAnswered()
        if (result.resultCode == Activity.RESULT_OK) onApproved() else onDenied()
    }

    fun launch(intent: PendingIntent, onApproved: () -> Unit, onDenied: () -> Unit) {
        this.onApproved = onApproved
        this.onDenied = onDenied
        launcher.launch(IntentSenderRequest.Builder(intent).build())
    }
}
