/*
 * Checks the vault's content provider end to end. A vault is created with kind 0 and a fresh
 * AES/GCM encrypt cipher, locked, unlocked through the biometric prompt, and given two JPEGs
 * imported from file URIs. The first item is then read back through the app's content resolver by
 * its content URI, and its name, size, type and bytes must match the source file. Writes, unknown
 * ids and any read after the vault locks again must all fail with FileNotFoundException. The order
 * matters: the provider serves items only between the successful unlock and the final lockVault.
 */
package sh.hnet.gallery.data.vault

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sh.hnet.gallery.GalleryApplication
import sh.hnet.gallery.stubs.AndroidKeyStoreStandIn
import sh.hnet.gallery.stubs.BiometricPromptStandIn
import unnamed.EncryptedStoreRefresher
import unnamed.VaultFileManager
import unnamed.VaultStorage
import java.io.File
import java.io.FileNotFoundException
import javax.crypto.Cipher

/** J23: other apps read a vault item through VaultProvider while the vault (J12) is unlocked. */
@RunWith(RobolectricTestRunner::class)
class VaultProviderTest {
    @get:Rule val folder = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication() as GalleryApplication
    /**
     * A getter, so each use calls app.getExecutor() again rather than holding one instance.
     */
    private val vault: VaultStorage get() = app.getExecutor()

    @Test
    fun servesImportedPhotosReadOnlyUntilTheVaultLocks() = runBlocking {
        AndroidKeyStoreStandIn.install()
        val files = listOf("red" to Color.RED, "blue" to Color.BLUE).map { (name, color) ->
            File(folder.root, "$name.jpg").apply {
                outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            }
        }
        // Create (kind 0, ENCRYPT cipher on the new "vault" key), then lock.
        val create = Cipher.getInstance("AES/GCM/NoPadding").apply { init(Cipher.ENCRYPT_MODE, VaultStorage.generateKey(false)) }
        EncryptedStoreRefresher(vault, create, 0).invoke(this)
        vault.lockVault()

        // Unlock through the prompt: refused until the user authenticates.
        val manager = VaultFileManager().apply {
            activity = Robolectric.buildActivity(Activity::class.java).setup().get()
            vaultRepository = vault
            scope = this@runBlocking
        }
        // Completes the deferred from whichever callback fires, and idles the main looper so work
        // the prompt posted there runs before the await.
        suspend fun unlock(): Boolean {
            val done = CompletableDeferred<Boolean>()
            manager.requestBiometricUnlock({ done.complete(true) }, { done.complete(false) })
            shadowOf(Looper.getMainLooper()).idle()
            return done.await()
        }
        // BiometricPromptStandIn.accept has not been set true yet, so this first attempt takes the
        // failure callback.
        assertEquals(false, unlock())
        BiometricPromptStandIn.accept = true
        assertEquals(true, unlock())

        // Import two photos, as the document picker hands their URIs to the vault.
        val (added, errors) = vault.importUris(files.map { Uri.fromFile(it) }) {}
        assertEquals(emptyList<String>(), errors)
        assertEquals(listOf("red.jpg", "blue.jpg"), added.map { it.displayName })
        // Items are addressed by the id importUris assigned, under the authority
        // sh.hnet.gallery.vault.
        val uri = Uri.parse("content://sh.hnet.gallery.vault/${added[0].id}")

        val resolver = app.contentResolver
        resolver.query(uri, null, null, null, null)!!.use { c ->
            assertEquals(true, c.moveToFirst())
            // The reported size must equal the source file's length, and the reported name must be
            // the imported display name.
            assertEquals(listOf("red.jpg", files[0].length()), listOf(c.getString(c.getColumnIndexOrThrow("_display_name")), c.getLong(c.getColumnIndexOrThrow("_size"))))
        }
        assertEquals("image/jpeg", resolver.getType(uri))
        val back = ParcelFileDescriptor.AutoCloseInputStream(resolver.openFileDescriptor(uri, "r")).use { it.readBytes() }
        assertArrayEquals(files[0].readBytes(), back)

        // Opening for writing is refused with Read only, even while the vault is unlocked.
        assertEquals("Read only", assertThrows(FileNotFoundException::class.java) { resolver.openFileDescriptor(uri, "w") }.message)
        assertEquals("Locked or gone", assertThrows(FileNotFoundException::class.java) { resolver.openFileDescriptor(Uri.parse("content://sh.hnet.gallery.vault/none"), "r") }.message)
        vault.lockVault()
        // After lockVault, the URI that just opened fails exactly like the unknown id above, so a
        // caller cannot tell locked from missing.
        assertEquals("Locked or gone", assertThrows(FileNotFoundException::class.java) { resolver.openFileDescriptor(uri, "r") }.message)
    }
}
