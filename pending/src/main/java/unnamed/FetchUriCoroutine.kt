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
    private val snackbarHost: o94,
    private val errorFormat: String,
    private val actionLabel: String,
    private val failureFormat: String,
    private val versionErrorMessage: String,
    private val state: MutableState<Any?>,
    private val status: MutableState<Any?>,
) {

    suspend fun run() {
        val repository = application.settings.value as zr

        val result = withContext(Dispatchers.IO, rl(repository, uri, null, 1)) as UpdateChecker
        // Characters such as < and & in result.a are HTML-encoded before being formatted into
        // messages.
        val escapedMessage = TextUtils.htmlEncode(result.a)
        when (val info = result.b) {
            // The detail text falls back to an empty string when result.c is null.
            null -> {
                val message = AnnotatedString.fromHtml(String.format(errorFormat, escapedMessage)).text
                val action = tg(2)
                action.l = status
                rg2.Y(scope, snackbarHost, message, result.c ?: "", actionLabel, action)
            }
            is Success -> {
                // Success only stores the result; no snackbar is shown.
                state.value = result
            }
            is Failure -> {
                val message = AnnotatedString.fromHtml(String.format(failureFormat, escapedMessage)).text
                val action = tg(3)
                action.l = status
                rg2.Y(scope, snackbarHost, message, info.a, actionLabel, action)
            }
            is mr -> {
                // This branch uses the fixed versionErrorMessage, with "formatVersion " plus
                // info.a as details.
                val details = xh3.j("formatVersion ", info.a)
                val action = tg(4)
                action.l = status
                rg2.Y(scope, snackbarHost, versionErrorMessage, details, actionLabel, action)
            }
        }
    }

}
