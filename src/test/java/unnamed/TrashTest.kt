package unnamed

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.SnackbarHostState
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.lifecycleScope
import java.io.File
import java.nio.ByteBuffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowDialog
import sh.hnet.gallery.GalleryApplication
import sh.hnet.gallery.MainActivity
import sh.hnet.gallery.Screen
import sh.hnet.gallery.stubs.MediaStoreStandIn

/** J11: moving to the trash, restoring, deleting for good and renaming, each after the MediaStore consent. */
@RunWith(RobolectricTestRunner::class)
class TrashTest {
    @get:Rule val folder = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication() as GalleryApplication
    private lateinit var media: MediaStoreStandIn
    private lateinit var activity: MainActivity
    private lateinit var screen: Screen

    /** MainActivity over a.jpg and b.jpg in DCIM/Camera, served by the MediaStore stand-in. */
    private fun open() {
        // Native graphics resolve their JNI classes on first use, which must be on the main thread.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4))
        for (name in listOf("a.jpg", "b.jpg")) {
            val file = File(folder.root, "DCIM/Camera/$name").apply { parentFile!!.mkdirs() }
            file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        media = MediaStoreStandIn.install(folder.root)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        screen = Screen(activity)
        screen.settle { screen.cells().size == 2 }
    }

    /** The user answers the consent request the app started: allowed (the stand-in applies it) or denied. */
    private fun answerConsent(allow: Boolean): Intent {
        screen.settle { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val consent = shadowOf(activity).nextStartedActivityForResult.intent
        if (allow) media.grant(consent)
        shadowOf(activity).receiveResult(consent, if (allow) Activity.RESULT_OK else Activity.RESULT_CANCELED, Intent())
        return consent
    }

    /** The names of the stand-in's rows: the trashed ones, or those not trashed. */
    private fun rows(trashed: Boolean): List<String> {
        val args = Bundle().apply { putInt(MediaStore.QUERY_ARG_MATCH_TRASHED, if (trashed) MediaStore.MATCH_ONLY else MediaStore.MATCH_EXCLUDE) }
        return app.contentResolver.query(MediaStore.Files.getContentUri("external"), arrayOf("_display_name"), args, null)!!
            .use { generateSequence { if (it.moveToNext()) it.getString(0) else null }.toList() }.sorted()
    }

    private fun indexed(name: String) = app.getNetworkClient().mediaFlow.value!!.single { it.displayName == name }

    /** The handler the viewer's trash mode and the trash screen call, over this activity's result registry. */
    private fun handler(snackbar: SnackbarHostState) = MediaActionHandler(
        activity, MediaWriteRequestHelper(activity),
        ConnectionOp(ConsentLauncher(RegistryCaller(activity.activityResultRegistry, "trash_test"))), snackbar, activity.lifecycleScope,
    )

    /** The clickable or editable node with [text] in the open dialog window (the delete dialog, the details sheet). */
    private fun dialogNode(text: String? = null): SemanticsNode? {
        val view = ShadowDialog.getLatestDialog()?.window?.decorView ?: return null
        return compose(view)?.semanticsOwner?.getAllSemanticsNodes(true)?.firstOrNull { node ->
            if (text == null) SemanticsActions.SetText in node.config
            else node.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString(" ") == text && SemanticsActions.OnClick in node.config
        }
    }

    private fun compose(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { compose(group.getChildAt(it)) } }

    /**
     * The selection bar's Delete asks to move the photo to the trash: denied, nothing changes;
     * allowed, the row is trashed, the timeline drops it and "Item removed" shows. Restoring it
     * brings it back to the timeline; deleting it for good removes the row and the file.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun deleteMovesToTheTrashAfterConsentThenRestoreAndDeleteForGood() {
        open()
        screen.longClick(screen.cells()[0])
        screen.settle { "1 selected" in screen.texts() }
        screen.click("Delete")
        val request = answerConsent(allow = false)
        assertEquals("create_trash_request", request.getStringExtra("method"))
        screen.settle { "1 selected" in screen.texts() }
        assertEquals(emptyList<String>(), rows(trashed = true))

        screen.click("Delete")
        answerConsent(allow = true)
        screen.settle { screen.cells().size == 1 && "Item removed" in screen.texts() }
        val trashed = rows(trashed = true).single()
        assertEquals(listOf("a.jpg", "b.jpg") - trashed, rows(trashed = false))
        assertTrue(indexed(trashed).isTrashed)

        // Restore, as the viewer's trash mode does.
        val snackbar = SnackbarHostState()
        handler(snackbar).updateSelection(listOf(indexed(trashed)), false) {}
        answerConsent(allow = true)
        screen.settle { screen.cells().size == 2 }
        assertEquals(listOf("a.jpg", "b.jpg"), rows(trashed = false))
        assertNull(snackbar.currentSnackbarData)

        // Delete for good (state null), as the viewer's trash-mode confirm dialog does.
        handler(snackbar).updateSelection(listOf(indexed(trashed)), null) {}
        answerConsent(allow = true)
        screen.settle { screen.cells().size == 1 && snackbar.currentSnackbarData?.visuals?.message == "Item removed" }
        assertEquals(listOf("a.jpg", "b.jpg") - trashed, rows(trashed = false) + rows(trashed = true))
        assertFalse(File(folder.root, "DCIM/Camera/$trashed").exists())
    }

    /** After a MediaStore consent, while the app may not manage media, the hint offers it and the offer is counted. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aConsentWhileTheAppCannotManageMediaShowsTheHint() {
        runBlocking { SettingsStores.of(app).edit { it.remove(SettingsLoader.MEDIA_MANAGEMENT_OFFERS) } }
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(AppOpsManager.permissionToOp(Manifest.permission.MANAGE_MEDIA), app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_DEFAULT)
        open()
        screen.longClick(screen.cells()[0])
        screen.settle { "1 selected" in screen.texts() }
        screen.click("Delete")
        answerConsent(allow = true)
        screen.settle { "Allow Gallery to manage media to skip confirmations" in screen.texts() }
        assertEquals(1, runBlocking { app.getLogger().mediaOffersFlow.first() })
    }

    /** The trash list's cell of the photo named [name], if the list shows it. */
    private fun trashCell(name: String) = screen.nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == indexed(name).id.toString() }

    /**
     * Two photos moved to the trash report "2 items removed". In the trash list (Albums, Trash) a tap
     * opens the trash-mode viewer, whose Restore (after consent) brings the photo back to Photos while
     * the viewer moves on to the other; back returns to the list. The other, selected in the list and
     * deleted, asks the confirm dialog first and then leaves the stand-in.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun trashListOpensTheTrashViewerAndDeletesForGood() {
        open()
        screen.longClick(screen.cells()[0])
        screen.settle { "1 selected" in screen.texts() }
        screen.click(screen.cells()[1])
        screen.settle { "2 selected" in screen.texts() }
        screen.click("Delete")
        answerConsent(allow = true)
        screen.settle { rows(trashed = true).size == 2 && "2 items removed" in screen.texts() }

        screen.click("Albums")
        screen.settle { "Trash" in screen.texts() }
        screen.click("Trash")
        screen.settle { trashCell("a.jpg") != null && trashCell("b.jpg") != null }
        screen.click(trashCell("a.jpg")!!)
        screen.settle { "Restore" in screen.texts() && "a.jpg" in screen.texts() }
        screen.click("Restore")
        assertEquals("create_trash_request", answerConsent(allow = true).getStringExtra("method"))
        // The viewer moves on to the photo still in the trash.
        screen.settle { "b.jpg" in screen.texts() && "a.jpg" !in screen.texts() }
        assertEquals(listOf("a.jpg"), rows(trashed = false))
        activity.onBackPressedDispatcher.onBackPressed()
        screen.settle { "Restore" !in screen.texts() && trashCell("b.jpg") != null && trashCell("a.jpg") == null }

        screen.longClick(trashCell("b.jpg")!!)
        screen.settle { "1 selected" in screen.texts() }
        screen.click("Delete")
        screen.settle { dialogNode("Delete") != null }
        assertEquals(listOf("b.jpg"), rows(trashed = true))
        dialogNode("Delete")!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals("create_delete_request", answerConsent(allow = true).getStringExtra("method"))
        screen.settle { rows(trashed = true).isEmpty() && "Trash is empty" in screen.texts() }
        assertFalse(File(folder.root, "DCIM/Camera/b.jpg").exists())

        screen.click("Photos")
        screen.settle { screen.cells().size == 1 && !indexed("a.jpg").isTrashed }
    }

    /** The viewer's Delete asks first in its dialog, then moves the shown photo to the trash after consent. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun viewerDeleteConfirmsThenTrashes() {
        open()
        screen.click(screen.cells()[0])
        screen.settle { "Delete" in screen.texts() }
        val shown = listOf("a.jpg", "b.jpg").single { it in screen.texts() }
        screen.click("Delete")
        screen.settle { dialogNode("Delete") != null }
        dialogNode("Delete")!!.config[SemanticsActions.OnClick].action!!.invoke()
        answerConsent(allow = true)
        screen.settle { rows(trashed = true) == listOf(shown) && indexed(shown).isTrashed }
    }

    /**
     * Renaming in the viewer's details sheet: a name another photo in the folder has is refused
     * without asking; a free name is written after consent, file and row.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun renameRefusesATakenNameAndRenamesOtherwise() {
        open()
        screen.click(screen.cells()[0])
        screen.settle { "Info" in screen.texts() }
        val shown = listOf("a.jpg", "b.jpg").single { it in screen.texts() }
        val other = listOf("a.jpg", "b.jpg").single { it != shown }
        screen.click("Info")
        screen.settle { dialogNode() != null }

        dialogNode()!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(other))
        screen.settle { dialogNode("Save name") != null }
        dialogNode("Save name")!!.config[SemanticsActions.OnClick].action!!.invoke()
        screen.settle { "Another item in this folder has that name" in screen.texts() }
        assertNull(shadowOf(activity).peekNextStartedActivityForResult())
        assertEquals(listOf("a.jpg", "b.jpg"), rows(trashed = false))

        dialogNode()!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("c.jpg"))
        screen.settle { dialogNode("Save name") != null }
        dialogNode("Save name")!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals("create_write_request", answerConsent(allow = true).getStringExtra("method"))
        screen.settle { rows(trashed = false) == listOf(other, "c.jpg").sorted() }
        assertTrue(File(folder.root, "DCIM/Camera/c.jpg").exists())
        assertFalse(File(folder.root, "DCIM/Camera/$shown").exists())
    }
}
