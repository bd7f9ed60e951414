package sh.hnet.gallery.data.vault

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.ParcelFileDescriptor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sh.hnet.gallery.GalleryApplication
import sh.hnet.gallery.stubs.AndroidKeyStoreStandIn
import unnamed.EncryptedStoreRefresher
import unnamed.VaultStorage
import java.io.File
import java.io.FileNotFoundException
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/** J23: other apps read a vault item through VaultProvider while the vault (J12) is unlocked. */
@RunWith(RobolectricTestRunner::class)
class VaultProviderTest {
    @get:Rule val folder = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication() as GalleryApplication
    private val vault: VaultStorage get() = app.getExecutor()

    @Test
    fun servesAnImportedItemReadOnlyUntilTheVaultLocks() = runBlocking {
        AndroidKeyStoreStandIn.install()
        // Create (kind 0, ENCRYPT cipher on the new "vault" key), lock, unlock (kind 1, DECRYPT
        // cipher as VaultFileManager.requestBiometricUnlock builds it from the key file's IV).
        val create = Cipher.getInstance("AES/GCM/NoPadding").apply { init(Cipher.ENCRYPT_MODE, VaultStorage.generateKey(false)) }
        EncryptedStoreRefresher(vault, create, 0).invoke(this)
        vault.lockVault()
        val key = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }.getKey("vault", null) as SecretKey
        val unlock = Cipher.getInstance("AES/GCM/NoPadding")
            .apply { init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, vault.keyFile.readBytes(), 0, 12)) }
        assertEquals(true, EncryptedStoreRefresher(vault, unlock, 1).invoke(this))

        // Import from files, as the SAF picker hands the chosen URIs to the vault.
        val file = File(folder.root, "red.jpg")
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val (added, errors) = vault.importUris(listOf(Uri.fromFile(file))) {}
        assertEquals(emptyList<String>(), errors)
        val uri = Uri.parse("content://sh.hnet.gallery.vault/${added.single().id}")

        val resolver = app.contentResolver
        resolver.query(uri, null, null, null, null)!!.use { c ->
            assertEquals(true, c.moveToFirst())
            assertEquals(listOf("red.jpg", file.length()), listOf(c.getString(c.getColumnIndexOrThrow("_display_name")), c.getLong(c.getColumnIndexOrThrow("_size"))))
        }
        assertEquals("image/jpeg", resolver.getType(uri))
        val back = ParcelFileDescriptor.AutoCloseInputStream(resolver.openFileDescriptor(uri, "r")).use { it.readBytes() }
        assertArrayEquals(file.readBytes(), back)

        assertEquals("Read only", assertThrows(FileNotFoundException::class.java) { resolver.openFileDescriptor(uri, "w") }.message)
        vault.lockVault()
        assertEquals("Locked or gone", assertThrows(FileNotFoundException::class.java) { resolver.openFileDescriptor(uri, "r") }.message)
    }
}
