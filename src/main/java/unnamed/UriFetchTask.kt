package unnamed

import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * SharedUriLoader's work on the IO dispatcher: reads the backup file at [uri] (LoadSettingsBlock
 * kind 1: at most 1 MiB, parsed as a backup) and restores it (BackupRestorer.collectCounts).
 * A file that cannot be read or parsed gives a MessageOutcome with the reason. The completion
 * argument is the one the caller passes, unused.
 */
internal class UriFetchTask(
    private val restorer: BackupRestorer,
    private val uri: Uri,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> LoadOutcome {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): LoadOutcome {
        val read = (LoadSettingsBlock(restorer, uri, null, 1) as suspend (CoroutineScope) -> Any?)(scope) as FileReadResult
        read.error?.let { return MessageOutcome(it) }
        return when (val parsed = read.result) {
            is ParsedBackup -> ActionOutcome(read.name, restorer.collectCounts(parsed.data))
            is ParseError -> MessageOutcome(parsed.message.orEmpty())
            else -> MessageOutcome("")
        }
    }
}

/** Raises the loading flag while SharedUriLoader's fetch runs (the loader lowers it). */
class LoadingIndicatorTask(
    private val loading: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loading.value = true
    }
}
