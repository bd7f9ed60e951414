package unnamed

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import java.io.File
import java.nio.ByteBuffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import sh.hnet.gallery.GalleryApplication
import sh.hnet.gallery.MainActivity
import sh.hnet.gallery.Screen
import sh.hnet.gallery.stubs.MediaStoreStandIn

/**
 * J11 favourite: MediaActionHandler.setFavorite (MediaUpdateCoroutine kind 1) from the viewer's
 * and the selection bar's Favourite; MediaStore's favourite request for photos the app does not
 * own, a direct write for those it does.
 */
@RunWith(RobolectricTestRunner::class)
class FavouriteTest {
    @get:Rule val folder = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication() as GalleryApplication
    private lateinit var media: MediaStoreStandIn
    private lateinit var activity: MainActivity
    private lateinit var screen: Screen

    /** MainActivity over a.jpg and b.jpg in DCIM/Camera, served by the MediaStore stand-in; [owned]: the app owns both rows. */
    private fun open(owned: Boolean = false) {
        // Native graphics resolve their JNI classes on first use, which must be on the main thread.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4))
        for (name in listOf("a.jpg", "b.jpg")) {
            val file = File(folder.root, "DCIM/Camera/$name").apply { parentFile!!.mkdirs() }
            file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        media = MediaStoreStandIn.install(folder.root)
        if (owned) {
            // As for photos the app saved itself: their owner is the app, so MediaItem.isWritable.
            app.contentResolver.update(MediaStore.Files.getContentUri("external"),
                ContentValues().apply { put(MediaStore.MediaColumns.OWNER_PACKAGE_NAME, app.packageName) }, null, null)
        }
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        screen = Screen(activity)
        screen.settle { screen.cells().size == 2 }
    }

    /** The user answers the favourite request the app started: allowed (the stand-in applies it) or denied. */
    private fun answerConsent(allow: Boolean) {
        screen.settle { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val consent = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals("create_favorite_request", consent.getStringExtra("method"))
        if (allow) media.grant(consent)
        shadowOf(activity).receiveResult(consent, if (allow) Activity.RESULT_OK else Activity.RESULT_CANCELED, Intent())
    }

    /** The stand-in's favourite rows, by name. */
    private fun favourites(): List<String> =
        app.contentResolver.query(MediaStore.Files.getContentUri("external"), arrayOf("_display_name"), "is_favorite = 1", null, null)!!
            .use { generateSequence { if (it.moveToNext()) it.getString(0) else null }.toList() }.sorted()

    private fun indexed(name: String) = app.getNetworkClient().mediaFlow.value!!.single { it.displayName == name }

    /**
     * The viewer's Favourite on a photo the app does not own asks first: denied, nothing changes;
     * allowed, the row is a favourite, the index knows it and the button turns to Unfavourite.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun viewerFavouriteAsksConsentForAPhotoOfAnotherApp() {
        open()
        screen.click(screen.cells()[0])
        screen.settle { "Favourite" in screen.texts() }
        val shown = listOf("a.jpg", "b.jpg").single { it in screen.texts() }
        screen.click("Favourite")
        answerConsent(allow = false)
        screen.settle { "Favourite" in screen.texts() }
        assertEquals(emptyList<String>(), favourites())

        screen.click("Favourite")
        answerConsent(allow = true)
        screen.settle { indexed(shown).isFavorite && "Unfavourite" in screen.texts() }
        assertEquals(listOf(shown), favourites())
    }

    /** A photo the app owns is favourited in the viewer without asking. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun viewerFavouriteWritesAPhotoOfTheAppDirectly() {
        open(owned = true)
        screen.click(screen.cells()[0])
        screen.settle { "Favourite" in screen.texts() }
        val shown = listOf("a.jpg", "b.jpg").single { it in screen.texts() }
        screen.click("Favourite")
        screen.settle { indexed(shown).isFavorite && "Unfavourite" in screen.texts() }
        assertEquals(listOf(shown), favourites())
        assertNull(shadowOf(activity).peekNextStartedActivityForResult())
    }

    /** The selection bar favourites both selected photos; its toggle then reads Unfavourite and clears them. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun selectionBarFavouritesAndUnfavouritesTheSelection() {
        open()
        screen.longClick(screen.cells()[0])
        screen.settle { "1 selected" in screen.texts() }
        screen.click("Select all")
        screen.settle { "2 selected" in screen.texts() }
        screen.click("Favourite")
        answerConsent(allow = true)
        screen.settle { "Unfavourite" in screen.texts() }
        assertEquals(listOf("a.jpg", "b.jpg"), favourites())

        screen.click("Unfavourite")
        answerConsent(allow = true)
        screen.settle { "Favourite" in screen.texts() }
        assertEquals(emptyList<String>(), favourites())
        assertEquals(listOf(false, false), listOf("a.jpg", "b.jpg").map { indexed(it).isFavorite })
    }
}
