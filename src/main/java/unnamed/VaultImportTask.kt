package unnamed

import android.content.ContentResolver
import android.net.Uri
import android.provider.DocumentsContract
import kotlinx.coroutines.CoroutineScope

/**
 * The vault import GalleryViewModel.confirmImport starts: the picked documents are encrypted into
 * the vault; with deleteOriginals, the documents are deleted afterwards when every one was
 * imported. A document its provider refuses to delete stays where it was.
 */
class VaultImportTask(
    private val vault: VaultStorage,
    private val resolver: ContentResolver,
    private val uris: List<Uri>,
    private val deleteOriginals: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val (_, failures) = vault.importUris(uris) { }
        if (deleteOriginals && failures.isEmpty()) {
            for (uri in uris) {
                runCatching { DocumentsContract.deleteDocument(resolver, uri) }
            }
        }
    }
}
