/*
 * Drives the gallery's vault screens end to end under Robolectric. Photos are moved in from the
 * viewer, taken back out, locked and unlocked through BiometricPromptStandIn, set up, imported,
 * exported and wiped. The helpers build photos, open the vault screen with the two editor locals
 * it reads, and find and tap clickable semantics nodes across every window. Each test waits on a
 * condition with Screen.settle, then checks the visible texts, the grid cells, the MediaStore rows
 * from rows() and the state of VaultStorage. FolderDocuments backs the export test with a
 * documents tree whose document ids are plain file names under one folder.
 */
package sh.hnet.gallery

import android.Manifest
import android.app.Activity
import android.app.KeyguardManager
import android.content.ClipData
import android.content.Intent
import android.content.pm.ProviderInfo
import android.database.MatrixCursor
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract
import android.provider.DocumentsProvider
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.lifecycleScope
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import sh.hnet.gallery.stubs.AndroidKeyStoreStandIn
import sh.hnet.gallery.stubs.BiometricPromptStandIn
import sh.hnet.gallery.stubs.MediaStoreStandIn
import unnamed.ConnectionOp
import unnamed.ConsentLauncher
import unnamed.EditorLocals
import unnamed.EncryptedStoreRefresher
import unnamed.LockedState
import unnamed.NoVaultState
import unnamed.UnlockedState
import unnamed.MediaActionHandler
import unnamed.MediaWriteRequestHelper
import unnamed.RegistryCaller
import unnamed.VaultStorage
import unnamed.vaultScreen

/**
 * J12: the vault's screens. Photos moved in from the viewer's Move to vault (after the MediaStore
 * consent) leave MediaStore and fill the vault's grid, and one copied out comes back; a locked
 * vault asks for the unlock through the biometric prompt. Setup (secure devices only), import
 * through the document picker, export to a folder's documents tree, and wipe.
 */
@RunWith(RobolectricTestRunner::class)
class VaultScreenTest {
    @get:Rule val folder = TemporaryFolder()
    /**
     * The one application instance shared by the helpers; vault, rows() and the permission grants
     * all go through it.
     */
    private val app = RuntimeEnvironment.getApplication() as GalleryApplication
    /**
     * A getter, so every read asks app.getExecutor() again instead of keeping the first result.
     */
    private val vault: VaultStorage get() = app.getExecutor()

    /**
     * Writes a 40×30 JPEG at quality 90 under DCIM/Camera in the temporary folder and returns that
     * File, since apply yields its receiver.
     */
    private fun photo(name: String) = File(folder.root, "DCIM/Camera/$name").apply {
        // The camera folder does not exist in a fresh temporary root, so it must be made before
        // the stream opens.
        parentFile!!.mkdirs()
        outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    /** A new vault (left unlocked), as its setup makes it. */
    private fun createVault() = runBlocking {
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4))
        AndroidKeyStoreStandIn.install()
        // An AES/GCM cipher already set for encryption with a key from VaultStorage.generateKey;
        // it is handed to EncryptedStoreRefresher, and invoke runs inside runBlocking's scope so
        // the vault is ready before the test goes on.
        val create = Cipher.getInstance("AES/GCM/NoPadding").apply { init(Cipher.ENCRYPT_MODE, VaultStorage.generateKey(false)) }
        EncryptedStoreRefresher(vault, create, 0).invoke(this)
    }

    /** The vault screen in an activity of its own, wrapped as GalleryRoot wraps the root screen. */
    private fun openVaultScreen(): Screen {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The launcher chain registers under the key "vault_test" in this activity's result
        // registry.
        val dispatcher = ConnectionOp(ConsentLauncher(RegistryCaller(activity.activityResultRegistry, "vault_test")))
        val notifier = MediaActionHandler(activity, MediaWriteRequestHelper(activity), dispatcher, SnackbarHostState(), activity.lifecycleScope)
        activity.setContent {
            // vaultScreen reads the notifier and the file dispatcher from EditorLocals, so both
            // are provided around it; the trailing lambda is left empty.
            CompositionLocalProvider(EditorLocals.notifier provides notifier, EditorLocals.fileDispatcher provides dispatcher) { vaultScreen(PaddingValues(), app) {} }
        }
        // Its window is attached at its first frame, which comes as time passes.
        repeat(5) { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS) }
        return Screen(activity)
    }

    private fun rows(): List<String> {
        // MATCH_EXCLUDE leaves trashed rows out, so a row that is only trashed no longer counts as
        // present.
        val args = Bundle().apply { putInt(MediaStore.QUERY_ARG_MATCH_TRASHED, MediaStore.MATCH_EXCLUDE) }
        // The sequence ends at the first null, which comes once moveToNext is false; use closes
        // the cursor, and the names are sorted so comparisons do not depend on query order.
        return app.contentResolver.query(MediaStore.Files.getContentUri("external"), arrayOf("_display_name"), args, null)!!
            .use { generateSequence { if (it.moveToNext()) it.getString(0) else null }.toList() }.sorted()
    }

    /** The clickable node showing [text] in any window. */
    private fun find(text: String): SemanticsNode? = windows().firstNotNullOfOrNull { root ->
        compose(root)?.semanticsOwner?.getAllSemanticsNodes(true)?.lastOrNull {
            // Texts are joined with spaces and must match exactly, and the node must carry
            // OnClick; lastOrNull takes the last match in a window, and the first window with a
            // match wins.
            it.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString(" ") == text && SemanticsActions.OnClick in it.config
        }
    }

    /**
     * Calls the node's OnClick action directly rather than through a touch; a missing node fails
     * the test at the !!.
     */
    private fun tap(text: String) = find(text)!!.config[SemanticsActions.OnClick].action!!.invoke()

    /** The viewer's More > Move to vault; the options popup asks for frames while it shows, so time is run. */
    private fun moveToVaultFromViewer() {
        // With the choreographer paused, frames only come when the loop below idles the main
        // looper.
        ShadowChoreographer.setPaused(true)
        tap("More")
        // This loop has no limit: it idles 20 ms at a time until the popup item exists.
        while (find("Move to vault") == null) ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        tap("Move to vault")
        repeat(5) { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS) }
        // Unpaused again so later settle calls draw frames as usual.
        ShadowChoreographer.setPaused(false)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun movedInPhotosLeaveMediaStoreForTheVaultGridAndOneCopiedOutComesBack() {
        createVault()
        photo("a.jpg"); photo("b.jpg")
        val media = MediaStoreStandIn.install(folder.root)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = Screen(main)
        // left is the number of photos MediaStore keeps after each round: the first round starts
        // with 2 cells and ends with 1, the second starts with 1 and ends with 0.
        for (left in listOf(1, 0)) {
            screen.settle { screen.cells().size == left + 1 }
            screen.click(screen.cells()[0])
            screen.settle { find("More") != null }
            moveToVaultFromViewer()
            // The pending-operation dialog, then the consent to delete the original.
            screen.settle { find("Move") != null }
            tap("Move")
            // The delete consent is started for a result, so the test waits until it is queued.
            screen.settle { shadowOf(main).peekNextStartedActivityForResult() != null }
            val consent = shadowOf(main).nextStartedActivityForResult.intent
            // The request in that consent intent is granted in MediaStoreStandIn before the OK
            // result arrives, so the delete can go through.
            media.grant(consent)
            shadowOf(main).receiveResult(consent, Activity.RESULT_OK, Intent())
            // Both the MediaStore rows and the grid must drop to left before the next round opens
            // a cell.
            screen.settle { rows().size == left && screen.cells().size == left }
        }
        // Sorted by display name because only the set of entries is checked here, not their order.
        assertEquals(listOf("a.jpg", "b.jpg"), (vault.state.value as unnamed.UnlockedState).entries.map { it.displayName }.sorted())

        val vaultScreen = openVaultScreen()
        vaultScreen.settle { vaultScreen.cells().size == 2 }
        // The test takes the first grid cell to be the first entry, so its name is the one
        // expected back in MediaStore.
        val first = (vault.state.value as unnamed.UnlockedState).entries[0].displayName
        vaultScreen.longClick(vaultScreen.cells()[0])
        vaultScreen.settle { find("Take out") != null }
        tap("Take out")
        vaultScreen.settle { find("Copy out") != null }
        tap("Copy out")
        vaultScreen.settle { rows().size == 1 }
        // Copying out leaves the vault unchanged, so both cells stay while MediaStore gains one
        // row.
        assertEquals(2, vaultScreen.cells().size)
        assertEquals(listOf(first), rows())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aLockedVaultAsksForTheUnlockThroughThePrompt() {
        createVault()
        // The photo is imported straight into the vault from its file Uri, with an empty trailing
        // callback, and the vault is then locked so the screen opens locked.
        runBlocking { vault.importUris(listOf(Uri.fromFile(photo("a.jpg")))) {} }
        vault.lockVault()
        // Opened while locked, the screen asks at once; the prompt is accepted.
        BiometricPromptStandIn.accept = true
        val screen = openVaultScreen()
        screen.settle { screen.cells().size == 1 }
        // Locked from its row, it asks no more by itself; Unlock asks again, refused then accepted.
        BiometricPromptStandIn.accept = false
        screen.click("Lock the vault")
        screen.settle { "The vault is locked" in screen.texts() }
        screen.click("Unlock")
        // A condition that is already true just runs the loop once, so the refused prompt is
        // handled before the state is checked.
        screen.settle { true }
        assertEquals(LockedState, vault.state.value)
        BiometricPromptStandIn.accept = true
        screen.click("Unlock")
        screen.settle { screen.cells().size == 1 }
        // A tap opens the item in the viewer.
        screen.click(screen.cells()[0])
        screen.settle { "a.jpg" in screen.texts() }
    }

    @Test
    fun setUpMakesAnEmptyVaultOnASecureDeviceOnly() {
        AndroidKeyStoreStandIn.install()
        BiometricPromptStandIn.accept = true
        // The keyguard shadow decides whether the device counts as secure.
        val keyguard = shadowOf(app.getSystemService(KeyguardManager::class.java))
        keyguard.setIsDeviceSecure(false)
        var screen = openVaultScreen()
        screen.settle { "The vault needs a screen lock: set one up in the device settings first" in screen.texts() }
        assertTrue("Set up the vault" !in screen.texts())
        keyguard.setIsDeviceSecure(true)
        // A fresh screen is opened after the keyguard change and read from there.
        screen = openVaultScreen()
        screen.settle { "Set up the vault" in screen.texts() }
        screen.click("Set up the vault")
        screen.settle { "Lock the vault" in screen.texts() }
        // Setup leaves the vault unlocked with no entries.
        assertEquals(emptyList<Any>(), (vault.state.value as UnlockedState).entries)
        assertEquals(0, screen.cells().size)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun importedFilesFillTheVaultExportedOnesComeOutDecryptedAndAWipeLeavesNoVault() {
        createVault()
        val files = listOf(photo("a.jpg"), photo("b.jpg"))
        // MediaStore is built over a separate media folder, so the photos under DCIM/Camera reach
        // the vault only through the picker's file Uris.
        MediaStoreStandIn.install(folder.newFolder("media"))
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        // Albums > Vault in the gallery, whose root screen holds the document pickers and their dialogs.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = Screen(main)
        screen.settle { "Albums" in screen.texts() }
        screen.click("Albums")
        screen.settle { "Vault" in screen.texts() }
        screen.click("Vault")
        screen.settle { find("Import files") != null }
        tap("Import files")
        screen.settle { shadowOf(main).peekNextStartedActivityForResult() != null }
        val pick = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.action)
        // newRawUri holds the first file; the second is added as another item, so the result
        // carries two Uris.
        val picked = ClipData.newRawUri(null, Uri.fromFile(files[0])).apply { addItem(ClipData.Item(Uri.fromFile(files[1]))) }
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, Intent().apply { clipData = picked })
        screen.settle { find("Import") != null }
        tap("Import")
        screen.settle { "Imported 2 files into the vault" in screen.texts() }
        assertEquals(listOf("a.jpg", "b.jpg"), (vault.state.value as UnlockedState).entries.map { it.displayName }.sorted())

        // Export to a folder: a documents tree over a temporary folder.
        FolderDocuments.root = folder.newFolder("export")
        // A DocumentsProvider needs exported, grantUriPermissions and MANAGE_DOCUMENTS for both
        // read and write, or attaching it fails; the authority must match the tree Uri below.
        Robolectric.buildContentProvider(FolderDocuments::class.java).create(ProviderInfo().apply {
            authority = "test.documents"; exported = true; grantUriPermissions = true
            readPermission = Manifest.permission.MANAGE_DOCUMENTS; writePermission = Manifest.permission.MANAGE_DOCUMENTS
        })
        tap("Export to a folder")
        screen.settle { find("Choose folder") != null }
        tap("Choose folder")
        screen.settle { shadowOf(main).peekNextStartedActivityForResult() != null }
        val tree = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, tree.action)
        // The tree's document id "out" is handed to FolderDocuments as the parent, which ignores
        // it and writes into root.
        shadowOf(main).receiveResult(tree, Activity.RESULT_OK, Intent().setData(DocumentsContract.buildTreeDocumentUri("test.documents", "out")))
        screen.settle { "Exported 2 items" in screen.texts() }
        // Each exported file must match its original byte for byte, so the export writes decrypted
        // content under the original names.
        assertEquals(files.map { it.readBytes().toList() }, listOf("a.jpg", "b.jpg").map { File(FolderDocuments.root, it).readBytes().toList() })

        tap("Wipe the vault")
        screen.settle { find("Wipe") != null }
        tap("Wipe")
        screen.settle { vault.state.value == NoVaultState }
        // A wipe leaves the vault directory empty and removes the "vault" key from
        // AndroidKeyStore.
        assertEquals(listOf<String>(), vault.dir.list()!!.toList())
        assertNull(java.security.KeyStore.getInstance("AndroidKeyStore").apply { load(null) }.getKey("vault", null))
    }
}

/** A documents tree over a folder (the export's target): documents are named by their file names. */
class FolderDocuments : DocumentsProvider() {
    /**
     * Shared by every instance through the companion; reading it before a test sets it throws
     * UninitializedPropertyAccessException.
     */
    companion object { lateinit var root: File }

    override fun onCreate() = true
    /**
     * The root, document and child queries each return a cursor with one column and no rows.
     */
    override fun queryRoots(projection: Array<String>?) = MatrixCursor(arrayOf(DocumentsContract.Root.COLUMN_ROOT_ID))
    override fun queryDocument(id: String, projection: Array<String>?) = MatrixCursor(arrayOf(DocumentsContract.Document.COLUMN_DOCUMENT_ID))
    override fun queryChildDocuments(id: String, projection: Array<String>?, order: String?) = MatrixCursor(arrayOf(DocumentsContract.Document.COLUMN_DOCUMENT_ID))
    /**
     * Any document counts as inside any parent, so every id passes the tree's containment checks.
     */
    override fun isChildDocument(parent: String, id: String) = true
    /**
     * The file name itself becomes the document id; the parent is ignored, and a name that already
     * exists keeps its file because createNewFile then does nothing.
     */
    override fun createDocument(parent: String, mimeType: String, name: String) = name.also { File(root, it).createNewFile() }
    override fun deleteDocument(id: String) { File(root, id).delete() }
    /**
     * The mode string passed by the resolver is turned into ParcelFileDescriptor flags to open the
     * file under root.
     */
    override fun openDocument(id: String, mode: String, signal: CancellationSignal?): ParcelFileDescriptor =
        ParcelFileDescriptor.open(File(root, id), ParcelFileDescriptor.parseMode(mode))
}
