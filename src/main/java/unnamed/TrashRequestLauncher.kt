package unnamed

import android.app.PendingIntent

/**
 * Asks the user's consent to a trash change (requestTrashChange): [repository] finds the items
 * still to change and builds the request; [launch] shows it and runs the approved or denied
 * callback, which hand on to [onRequestApproved] / [onRequestDenied].
 */
interface TrashRequestLauncher {
    val repository: MediaWriteRequestHelper

    fun launch(request: PendingIntent, onApproved: () -> Unit, onDenied: () -> Unit)

    fun onRequestApproved(
        items: List<MediaItem>,
        pending: List<MediaItem>,
        trash: Boolean,
        onComplete: (List<MediaItem>) -> Unit,
        onError: (String) -> Unit,
    )

    fun onRequestDenied(
        pending: List<MediaItem>,
        trash: Boolean,
        onComplete: (List<MediaItem>) -> Unit,
        items: List<MediaItem>,
        onError: (String) -> Unit,
    )
}
