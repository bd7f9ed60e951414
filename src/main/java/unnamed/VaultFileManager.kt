/*
 * Manages moving items out of an encrypted vault: queueing a confirmation, unlocking through a
 * biometric prompt bound to an AES/GCM Keystore cipher, then decrypting entries back into media
 * storage. restoreNewFiles skips ids already in pendingKeys, marks the rest and launches
 * runVaultTransfer with the vault key. restoreFiles publishes progress, collects per-entry errors,
 * optionally deletes sources, then adds restored media to their cached albums. The result is kept
 * in lastRestore until finishPending consumes it. Every field is lateinit and must be assigned
 * before any method reads it.
 */
package unnamed

import android.app.Activity
import android.hardware.biometrics.BiometricManager.Authenticators
import android.hardware.biometrics.BiometricPrompt
import android.os.CancellationSignal
import android.security.keystore.KeyPermanentlyInvalidatedException
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import sh.hnet.gallery.GalleryApplication
import sh.hnet.gallery.R
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.coroutines.cancellation.CancellationException

class VaultFileManager {
    lateinit var activity: Activity
    lateinit var vaultRepository: VaultStorage
    lateinit var mediaWriter: MediaWriteRequestHelper
    lateinit var contentHost: ContentHost
    lateinit var messenger: MediaActionHandler
    lateinit var scope: CoroutineScope
    lateinit var app: GalleryApplication
    lateinit var onVaultUnavailable: () -> Unit
    /**
     * Null means no confirmation is pending; otherwise it holds the entries and the callback to
     * run once they are handled.
     */
    lateinit var pendingDialog: MutableState<Pair<List<IndexEntry>, () -> Unit>?>
    lateinit var progress: MutableStateFlow<TransferProgress?>
    lateinit var selection: SelectionState
    lateinit var lastRestore: MutableState<RestoreResult?>
    /**
     * Ids added here are skipped by later restoreNewFiles calls.
     */
    lateinit var pendingKeys: MutableSet<String>
    lateinit var onOpenVault: () -> Unit
    lateinit var onClose: () -> Unit
    lateinit var dialogState: MutableState<Any?>
    lateinit var menuState: MutableState<Any?>
    lateinit var entries: List<Any?>
    lateinit var onRefresh: () -> Unit

    fun queueFiles(entries: List<IndexEntry>, onComplete: () -> Unit) {
        // An empty list neither opens the dialog nor calls onVaultUnavailable.
        if (entries.isEmpty()) return
        val state = vaultRepository.state.value
        // The confirmation dialog is queued only while the vault is unlocked (its key can take the
        // files out); every other state goes to onVaultUnavailable.
        if (state is UnlockedState) {
            pendingDialog.value = Pair(entries, onComplete)
            return
        }
        onVaultUnavailable()
    }

    fun requestBiometricUnlock(onAuthenticated: () -> Unit, onCancel: () -> Unit) {
        // An unlocked vault needs no prompt.
        if (vaultRepository.state.value is UnlockedState) {
            onAuthenticated()
            return
        }
        var cipher: Cipher? = null
        try {
            // The nonce is taken from this file, so a file shorter than 12 bytes fails in
            // GCMParameterSpec, is caught below and ends in onCancel.
            val iv = vaultRepository.keyFile.readBytes()
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)
            // A missing "vault" alias is handled the same way as an invalidated key.
            val key = keyStore.getKey("vault", null) as? SecretKey
                ?: throw KeyPermanentlyInvalidatedException()
            val decryptCipher = Cipher.getInstance("AES/GCM/NoPadding")
            // The nonce is the first 12 bytes of the IV file
            decryptCipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, iv, 0, 12))
            cipher = decryptCipher
        } catch (e: KeyPermanentlyInvalidatedException) {
            // The vault drops to PendingState with the count of files DataFileFilter accepts, or 0
            // when listing fails; cipher stays null.
            vaultRepository.state.value =
                PendingState(vaultRepository.dir.listFiles(DataFileFilter())?.size ?: 0)
        } catch (e: Exception) {
        }
        // Any failure above leaves cipher null.
        if (cipher == null) {
            onCancel()
            return
        }
        // The cipher goes in as the CryptoObject; AuthCallbackAdapter receives the callbacks and
        // onCancel.
        BiometricPrompt.Builder(activity)
            .setTitle(activity.getString(R.string.vault_biometric_title))
            .setAllowedAuthenticators(
                Authenticators.BIOMETRIC_STRONG or Authenticators.DEVICE_CREDENTIAL
            )
            .build()
            .authenticate(
                BiometricPrompt.CryptoObject(cipher),
                CancellationSignal(), activity.mainExecutor,
                AuthCallbackAdapter(
                    AuthCallbackState(this, onAuthenticated, onCancel),
                    onCancel,
                ),
            )
    }

    fun finishPending(commit: Boolean) {
        // A null value means nothing is pending. Clearing it first makes a repeated call return
        // here.
        val result = lastRestore.value ?: return
        lastRestore.value = null
        if (commit) scope.launch { app.getSettings().revert(result) }
    }

    suspend fun restoreFiles(
        selected: ArrayList<IndexEntry>,
        deleteSource: Boolean,
        key: SecretKeySpec,
        onCommit: () -> Unit,
    ) {
        val restored = ArrayList<Pair<IndexEntry, Long>>()
        val errors = ArrayList<String>()
        // Progress is published as a zero-based index, so with 3 items the last value is 2 of 3
        // before it is cleared at the end.
        progress.value = TransferProgress(TransferKind.TAKING_OUT, 0, selected.size)
        for ((i, entry) in selected.withIndex()) {
            progress.value = TransferProgress(TransferKind.TAKING_OUT, i, selected.size)
            val restoredId = try {
                val (source, input) = with(vaultRepository) { entry.openEncrypted(key) }
                input.use {
                    withContext(Dispatchers.IO) {
                        mediaWriter.insert(entry) { VaultInputStream(source) }
                    }
                }
            } catch (t: CancellationException) {
                throw t
            } catch (t: Exception) {
                errors += "${entry.displayName}: ${t.javaClass.simpleName}"
                continue
            }
            // A null id from insert also counts as an error.
            if (restoredId != null) {
                restored.add(entry to restoredId)
            } else {
                errors.add(entry.displayName)
            }
        }
        progress.value = null
        // With nothing restored, sources are kept and onCommit is not called.
        if (restored.isEmpty()) {
            messenger.showMessage(activity.getString(R.string.vault_restore_failed), errors.joinToString("\n"))
            return
        }
        // Only successfully restored entries are removed; failed ones stay in the vault.
        if (deleteSource) vaultRepository.removeItems(restored.map { it.first.id }, key)
        onCommit()
        val restoredIds = restored.map { it.second }
        // For example, 5 selected with 2 failures restores 3 and reports an error count of 2.
        if (errors.isNotEmpty()) {
            messenger.showMessage(
                activity.getString(R.string.vault_restore_partial, errors.size),
                errors.joinToString("\n"),
            )
        } else {
            val messageId = if (deleteSource) R.string.vault_moved_out else R.string.vault_copied_out
            messenger.showMessage(activity.getString(messageId, restored.size), null)
        }
        // Waits at most 5 seconds for the new ids to be indexed; on timeout the album step is
        // skipped.
        val indexed = withTimeoutOrNull(5000L) { mediaWriter.awaitMedia(restoredIds) }
        val items = indexed?.filter { it.id in restoredIds } ?: emptyList()
        if (items.isEmpty()) return
        val itemsById = items.associateBy { it.id }
        val albumIds = (app.getSettings().albumCache.value ?: emptyList()).mapTo(HashSet()) { it.id }
        // Album id -> ids of the restored media that belonged to it
        val albumItems = restored.flatMap { (entry, newId) ->
            entry.albumIds.filter { it in albumIds }.map { it to newId }
        }.groupBy({ it.first }, { it.second })
        val now = System.currentTimeMillis()
        for ((albumId, mediaIds) in albumItems) {
            // Ids not yet indexed are dropped from the addition.
            app.getSettings().addMissingItems(albumId, mediaIds.mapNotNull { itemsById[it] }, now)
        }
        lastRestore.value = RestoreResult(items, albumItems.toList())
    }

    fun restoreNewFiles(
        entries: List<IndexEntry>,
        deleteSource: Boolean,
        onCommit: () -> Unit,
    ) {
        // Entries already handed to a transfer are filtered out, so repeated calls don't restore
        // them twice.
        val pending = entries.filterTo(ArrayList()) { it.id !in pendingKeys }
        if (pending.isEmpty()) return
        // Without a key spec, nothing is marked pending.
        val key = vaultRepository.getKeySpec() ?: return
        // Ids are marked before launch so that a call arriving during the transfer skips them.
        pendingKeys.addAll(pending.map { it.id })
        scope.launch { runVaultTransfer(this@VaultFileManager, pending, deleteSource, key, onCommit) }
    }
}
