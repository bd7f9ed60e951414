/*
 * Reads a backup from uri on the IO dispatcher and routes the outcome: a ParsedBackup is stored in
 * state, while a null result, ParseError or UnsupportedVersion each shows a details snackbar
 * through showDetailsSnackbar. Each failure's action is a DetailAction with its own code and
 * status as its target. run is the only entry point.
 */
package unnamed

import android.net.Uri
import android.text.TextUtils
import sh.hnet.gallery.GalleryApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml

import androidx.compose.runtime.MutableState
class FetchUriCoroutine(
    private val application: GalleryApplication,
    private val uri: Uri,
    private val scope: CoroutineScope,
    private val snackbarHost: RequestCoordinator,
    private val errorFormat: String,
    private val actionLabel: String,
    private val failureFormat: String,
    private val versionErrorMessage: String,
    private val state: MutableState<Any?>,
    private val status: MutableState<Any?>,
) {

    suspend fun run() {
        val repository = application.workerPoolLazy.value as BackupRestorer

        @Suppress("UNCHECKED_CAST")
        val result = withContext(Dispatchers.IO, LoadSettingsBlock(repository, uri, null, 1) as suspend CoroutineScope.() -> Any?) as FileReadResult
        // Characters such as < and & in result.name are HTML-encoded before being formatted into
        // messages.
        val escapedMessage = TextUtils.htmlEncode(result.name)
        when (val info = result.result) {
            // The detail text falls back to an empty string when result.error is null.
            null -> {
                // fromHtml(...).text turns the formatted HTML back into plain text, so a name a&b,
                // encoded to a&amp;b, shows as a&b, while any markup in errorFormat is dropped.
                val message = AnnotatedString.fromHtml(String.format(errorFormat, escapedMessage)).text
                // The codes 2, 3 and 4 keep the actions of the three failure branches apart.
                val action = DetailAction(2)
                action.target = status
                showDetailsSnackbar(scope, snackbarHost, message, result.error ?: "", actionLabel, action)
            }
            is ParsedBackup -> {
                // Only a successful parse reaches state, and no snackbar is shown for it.
                state.value = result
            }
            is ParseError -> {
                val message = AnnotatedString.fromHtml(String.format(failureFormat, escapedMessage)).text
                val action = DetailAction(3)
                action.target = status
                showDetailsSnackbar(scope, snackbarHost, message, info.message, actionLabel, action)
            }
            is UnsupportedVersion -> {
                // This branch uses the fixed versionErrorMessage, with "formatVersion " plus
                // info.formatVersion as details.
                val details = "formatVersion " + info.formatVersion
                val action = DetailAction(4)
                action.target = status
                showDetailsSnackbar(scope, snackbarHost, versionErrorMessage, details, actionLabel, action)
            }
        }
    }

}
