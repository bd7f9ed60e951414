package sh.hnet.gallery.start

import android.net.Uri
import kotlinx.coroutines.runBlocking
import sh.hnet.gallery.GalleryApplication
import unnamed.EncryptedStoreRefresher
import unnamed.VaultStorage
import java.io.File
import javax.crypto.Cipher

/** The start command's --vault-import: plays the user who creates the vault and imports a file into it. */
object VaultPlay {
    /** Creates the vault (as its screen does once the prompt authorised the new key) and imports [file]; gives the item's id. */
    @JvmStatic
    fun importFile(app: GalleryApplication, file: File): String = runBlocking {
        val vault = app.getExecutor()
        val create = Cipher.getInstance("AES/GCM/NoPadding").apply { init(Cipher.ENCRYPT_MODE, VaultStorage.generateKey(false)) }
        EncryptedStoreRefresher(vault, create, 0).invoke(this)
        val (added, errors) = vault.importUris(listOf(Uri.fromFile(file))) {}
        check(errors.isEmpty()) { errors.joinToString() }
        added.single().id
    }
}
