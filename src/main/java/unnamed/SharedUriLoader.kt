/*
 * Each invoke makes a fresh copy through create, with the CoroutineScope as receiver, then starts
 * invokeSuspend. At label 0 it launches a loading indicator job in that scope and runs
 * UriFetchTask on Dispatchers.IO with the application's BackupRestorer. Whether or not that
 * suspends, the outcome path cancels the indicator, clears isLoading, then branches on the outcome
 * type. A MessageOutcome dismisses the current request and awaits a short message at label 2. An
 * ActionOutcome posts its message from the status scope without suspending this body.
 */
package unnamed

import android.net.Uri
import android.text.TextUtils
import sh.hnet.gallery.GalleryApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Coroutine body that shows a loading indicator while the uri is fetched on a background
 * dispatcher, then posts the outcome as a message, with an action for an [ActionOutcome].
 */
internal class SharedUriLoader(
    @JvmField val application: GalleryApplication,
    @JvmField val uri: Uri,
    @JvmField val loadingState: RequestCoordinator,
    @JvmField val messageFormat: String,
    @JvmField val status: CoroutineScope,
    @JvmField val actionMessageFormat: String,
    @JvmField val actionLabel: String,
    @JvmField val isLoading: MutableState<Any?>,
    @JvmField val actionState: MutableState<Any?>,
    continuation: Continuation<Any?>?
) : SuspendLambdaBase(2, continuation),
    Function2<Any?, Any?, Any?> {

    /**
     * Holds the indicator job across the fetch's suspension so the resumed pass can cancel it.
     */
    @JvmField
    var loadingJob: Job? = null

    // Resume point of the body: 0 = start, 1 = after the fetch, 2 = after showing the message.
    @JvmField
    var label: Byte = 0

    /**
     * The CoroutineScope given to invoke; only the first pass uses it, to launch the indicator.
     */
    @JvmField
    var receiver: Any? = null

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope?
        return (create(p2 as Continuation<Any?>?, scope) as SharedUriLoader).invokeSuspend(Result.success(Unit))
    }

    override fun create(
        continuation: Continuation<Any?>?,
        receiver: Any?
    ): Continuation<Any?> {
        // A new instance per call, so label and loadingJob start fresh each time.
        val loader = SharedUriLoader(
            application,
            uri,
            loadingState,
            messageFormat,
            status,
            actionMessageFormat,
            actionLabel,
            isLoading,
            actionState,
            continuation
        )
        loader.receiver = receiver
        return loader
    }

    override fun invokeSuspend(obj: Result<Any?>): Any? {
        var result: Any? = obj.getOrNull()
        val scope = receiver as CoroutineScope?
        val suspended = COROUTINE_SUSPENDED
        val state = label
        val loading = isLoading
        val indicator: Job?
        if (state != 0.toByte()) {
            if (state != 1.toByte()) {
                if (state == 2.toByte()) {
                    // The message has been shown and nothing is left to do.
                    obj.getOrThrow()
                    return Unit
                }
                // Any label other than 0, 1 or 2 is rejected here.
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            indicator = loadingJob
            obj.getOrThrow()
        } else {
            obj.getOrThrow()
            // Launched before the fetch so the indicator runs for the whole IO call.
            indicator = scope!!.launch(block = LoadingIndicatorTask(loading, null, 0.toByte()))
            val restorer = application.workerPoolLazy.value as BackupRestorer
            receiver = null
            loadingJob = indicator
            label = 1
            // label is 1 before the fetch starts, so if it suspends the resume enters the label-1
            // branch and reads loadingJob.
            result = suspend { withContext(Dispatchers.IO, UriFetchTask(restorer, uri, null)) }.startCoroutineUninterceptedOrReturn(this)
            if (result === suspended) {
                return suspended
            }
        }
        val outcome = result as LoadOutcome?
        indicator!!.cancel(null)
        loading.value = false
        // A null outcome matches no branch and throws.
        if (outcome == null) {
            throw NoWhenBranchMatchedException()
            return null
        }
        if (outcome is MessageOutcome) {
            // Any request already showing is dismissed so the new message replaces it.
            val entry = loadingState.currentRequest
            if (entry != null) {
                entry.dismiss()
            }
            // The outcome text is HTML-escaped before it enters the format, so markup in it stays
            // literal; for example "a<b" becomes "a&lt;b", and fromHtml turns it back into "a<b"
            // while the format's own tags are parsed.
            val message =
                AnnotatedString.fromHtml(String.format(messageFormat, TextUtils.htmlEncode(outcome.text))).text
            receiver = null
            loadingJob = null
            // Label 2 is set before showing, so resuming after the message returns at once.
            label = 2
            if (suspend { loadingState.requestShort(message) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                return suspended
            }
        } else {
            // An outcome that is neither MessageOutcome nor ActionOutcome throws.
            if (outcome !is ActionOutcome) {
                throw NoWhenBranchMatchedException()
                return null
            }
            val message =
                AnnotatedString.fromHtml(String.format(actionMessageFormat, TextUtils.htmlEncode(outcome.text))).text
            val detail = outcome.detail
            // This path does not suspend; it posts the message with its action in the status
            // scope and falls through to return. The action hands the detail to actionState.
            status.launch {
                // Any other result, such as Dismissed, leaves actionState unchanged.
                if (loadingState.requestShort(message, actionLabel) === SnackbarResult.ActionPerformed) {
                    actionState.value = detail
                }
            }
        }
        // Reached at once on the action path, or on the message path when showing the message did
        // not suspend.
        return Unit
    }
}
