/*
 * Exercises the app's home-screen widgets through Robolectric's AppWidgetManager and JobScheduler
 * shadows. Tests bind a widget id to a provider and send it an update broadcast. They then poll
 * with settle until the provider's views show an image or message, and check pixels and texts
 * against photos written into a MediaStoreStandIn folder. Widget settings live in the widgets
 * shared preferences under frame:<id> keys, which the delete, restore and configuration tests read
 * directly. Other tests drive WidgetOpenActivity, which starts MainActivity and may post a request
 * on widgetOpens, and WidgetSystemReceiver, after whose date-change handling job 2 is planned
 * again.
 */
package sh.hnet.gallery.widget

import android.Manifest
import android.app.Activity
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.exifinterface.media.ExifInterface
import org.junit.Assert.assertArrayEquals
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
import sh.hnet.gallery.GalleryApplication
import sh.hnet.gallery.MainActivity
import sh.hnet.gallery.R
import sh.hnet.gallery.Screen
import sh.hnet.gallery.stubs.MediaStoreStandIn
import unnamed.WidgetOpenRequest
import java.io.File
import java.nio.ByteBuffer
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** J24, J26, J27, J29: the frame widget drawn from its saved frame and its prefs kept, the on-this-day widget, the tap, and the system receiver. */
@RunWith(RobolectricTestRunner::class)
class WidgetsTest {
    @get:Rule val folder = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication() as GalleryApplication
    private val widgets = AppWidgetManager.getInstance(app)
    /**
     * Pending jobs are read from here; id 2 is the job the receiver test watches.
     */
    private val jobs = app.getSystemService(JobScheduler::class.java)!!

    private fun photo(path: String, color: Int) {
        val file = File(folder.root, path).apply { parentFile!!.mkdirs() }
        val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    /**
     * Polls for up to 20 seconds, idling the main looper and sleeping 50 ms between checks so work
     * off the main thread can finish. On timeout it returns quietly, and the following assertion
     * reports the failure.
     */
    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!until() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    /**
     * Binds the id to the provider in the shadow manager, then delivers ACTION_APPWIDGET_UPDATE
     * for that one id straight to the provider.
     */
    private fun frameWidget(id: Int, provider: Class<*> = FrameWidget::class.java) {
        shadowOf(widgets).bindAppWidgetId(id, ComponentName(app, provider))
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(ComponentName(app, provider))
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun favouritesFrameShowsThePhotoAndTapsOpenIt() {
        // Native graphics resolve their JNI classes on first use, which must be on the main thread.
        BitmapFactory.decodeByteArray(ByteArray(0), 0, 0)
        photo("DCIM/Camera/a.jpg", Color.BLUE)
        photo("DCIM/Camera/f.jpg", Color.RED)
        MediaStoreStandIn.install(folder.root)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // Looks up the favourite's id by display name in the Files table; the same id must later
        // come back in the tap intent.
        val favourite = app.contentResolver.query(MediaStore.Files.getContentUri("external"), arrayOf("_id"), "_display_name = 'f.jpg'", null, null)!!
            .use { it.moveToFirst(); it.getLong(0) }
        // Marking only f.jpg as a favourite means a red centre proves the FAVORITES source was
        // used rather than the blue a.jpg.
        app.contentResolver.update(MediaStore.Files.getContentUri("external", favourite),
            ContentValues().apply { put(MediaStore.MediaColumns.IS_FAVORITE, 1) }, null, null)
        // Writes the frame settings directly under frame:7, the key and source form
        // FrameConfigActivity saves, with an empty order and no current photo.
        app.getSharedPreferences("widgets", Context.MODE_PRIVATE).edit()
            .putString("frame:7", """{"source":"c:FAVORITES","option":"IN_ORDER","order":[],"currentId":null,"orderedAt":0}""").commit()

        frameWidget(7)
        val image = { shadowOf(widgets).getViewFor(7)?.findViewById<ImageView>(R.id.widget_image) }
        // Waits until the image is both visible and has a drawable, since the next lines read its
        // bitmap.
        settle { image()?.visibility == View.VISIBLE && image()!!.drawable != null }

        val bitmap = (image()!!.drawable as BitmapDrawable).bitmap
        val centre = bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)
        // Red above 200 with blue below 60 at the centre means the red f.jpg was drawn.
        assertTrue("red photo expected, got ${Integer.toHexString(centre)}", Color.red(centre) > 200 && Color.blue(centre) < 60)
        // Clicking the root view fires its pending intent, which must start WidgetOpenActivity
        // with the frame's ids and the shown photo as the start.
        shadowOf(widgets).getViewFor(7)!!.findViewById<View>(R.id.widget_root)!!.performClick()
        val open = shadowOf(app).nextStartedActivity
        assertEquals(WidgetOpenActivity::class.java.name, open.component!!.className)
        assertArrayEquals(longArrayOf(favourite), open.getLongArrayExtra("sh.hnet.gallery.widget.IDS"))
        assertEquals(favourite, open.getLongExtra("sh.hnet.gallery.widget.START", -1L))
    }

    @Test
    fun deletedFrameLosesItsEntryAndRestoredFramesMoveToTheirNewIds() {
        val prefs = app.getSharedPreferences("widgets", Context.MODE_PRIVATE)
        prefs.edit().putString("frame:5", "five").putString("frame:6", "six").putString("frame:8", "eight").commit()
        // Each send idles the main looper so the provider's receiver has run before the next
        // assertion.
        fun send(action: String, extras: Intent.() -> Intent) {
            app.sendBroadcast(Intent(action).setComponent(ComponentName(app, FrameWidget::class.java)).extras())
            shadowOf(Looper.getMainLooper()).idle()
        }

        // Only frame:8 goes; frames 5 and 6 keep their entries.
        send(AppWidgetManager.ACTION_APPWIDGET_DELETED) { putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 8) }
        assertEquals(mapOf("frame:5" to "five", "frame:6" to "six"), prefs.all)
        // Old and new ids pair by position: 5 becomes 9 and 6 becomes 10, each keeping its value,
        // and the old keys are removed.
        send(AppWidgetManager.ACTION_APPWIDGET_RESTORED) {
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_OLD_IDS, intArrayOf(5, 6)).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(9, 10))
        }
        assertEquals(mapOf("frame:9" to "five", "frame:10" to "six"), prefs.all)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun onThisDayShowsThePhotoFromThreeYearsAgoWithItsYears() {
        BitmapFactory.decodeByteArray(ByteArray(0), 0, 0)
        photo("DCIM/Camera/new.jpg", Color.RED) // taken now: not on this day in an earlier year
        photo("DCIM/Camera/old.jpg", Color.GREEN)
        // Only old.jpg gets an original date, three years back at noon in EXIF's date format, so
        // it alone falls on today's date in an earlier year.
        ExifInterface(File(folder.root, "DCIM/Camera/old.jpg")).apply {
            setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, LocalDate.now().minusYears(3).atTime(12, 0).format(DateTimeFormatter.ofPattern("yyyy:MM:dd HH:mm:ss")))
            saveAttributes()
        }
        MediaStoreStandIn.install(folder.root)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)

        frameWidget(5, OnThisDayWidget::class.java)
        val view = { shadowOf(widgets).getViewFor(5) }
        settle { view()?.findViewById<ImageView>(R.id.widget_image)?.visibility == View.VISIBLE }

        val bitmap = (view()!!.findViewById<ImageView>(R.id.widget_image)!!.drawable as BitmapDrawable).bitmap
        val centre = bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)
        assertTrue("green photo expected, got ${Integer.toHexString(centre)}", Color.green(centre) > 200 && Color.red(centre) < 60)
        // The caption must be the plural resource with quantity 3, matching the three-year gap.
        assertEquals(app.resources.getQuantityString(R.plurals.widget_years_ago, 3, 3), view()!!.findViewById<TextView>(R.id.widget_caption)!!.text.toString())
    }

    @Test
    fun onThisDayWithoutPhotosShowsItsEmptyState() {
        MediaStoreStandIn.install(folder.root)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)

        frameWidget(5, OnThisDayWidget::class.java)
        val message = { shadowOf(widgets).getViewFor(5)?.findViewById<TextView>(R.id.widget_message) }
        val empty = app.getString(R.string.widget_on_this_day_empty)
        // Waits for the empty-state text, after which the image must be hidden rather than showing
        // a stale bitmap.
        settle { message()?.text?.toString() == empty }

        assertEquals(empty, message()!!.text.toString())
        assertEquals(View.GONE, shadowOf(widgets).getViewFor(5)!!.findViewById<View>(R.id.widget_image)!!.visibility)
    }

    @Test
    fun systemReceiverIgnoresOtherActionsAndCancelsTheDailyJob() {
        // With a widget in place the app's own refresh plans the jobs; the marker replaces job 2 after it.
        frameWidget(3)
        settle { jobs.getPendingJob(2) != null }
        // Scheduling with an id that is already pending replaces that job, so a minimum latency of
        // 1234 ms shows whether job 2 has been replaced since.
        val marker = JobInfo.Builder(2, ComponentName(app, WidgetJob::class.java)).setMinimumLatency(1234L).build()
        jobs.schedule(marker)
        val markerPending = { jobs.getPendingJob(2)?.minLatencyMillis == 1234L }

        // Called directly rather than broadcast: screen-on must leave the planned job alone.
        WidgetSystemReceiver().onReceive(app, Intent(Intent.ACTION_SCREEN_ON))
        assertTrue(markerPending())
        // A locale change also reaches this receiver, but must not cancel the daily job either.
        app.sendBroadcast(Intent(Intent.ACTION_LOCALE_CHANGED).setComponent(ComponentName(app, WidgetSystemReceiver::class.java)))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(markerPending())

        app.sendBroadcast(Intent(Intent.ACTION_DATE_CHANGED).setComponent(ComponentName(app, WidgetSystemReceiver::class.java)))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(markerPending())
        // The refresh that follows plans job 2 again, for the next midnight.
        settle { jobs.getPendingJob(2) != null }
        // More than a minute of latency shows job 2 was planned afresh and is no longer the 1234
        // ms marker.
        assertTrue(jobs.getPendingJob(2)!!.minLatencyMillis > 60_000L)
    }

    @Test
    fun openPostsTheRequestOnlyWhenTheStartIsAmongTheIds() {
        // Ids 4 and 9 and album u:2 stay fixed; only the start varies between runs.
        fun open(start: Long) = Intent(app, WidgetOpenActivity::class.java)
            .putExtra("sh.hnet.gallery.widget.IDS", longArrayOf(4L, 9L)).putExtra("sh.hnet.gallery.widget.START", start)
            .putExtra("sh.hnet.gallery.widget.ALBUM", "u:2")

        // Start 5 runs first and is not among the ids, so nothing may be posted. Start 9 then
        // posts the request checked below. Both runs must start MainActivity and finish.
        for (start in listOf(5L, 9L)) {
            val activity = Robolectric.buildActivity(WidgetOpenActivity::class.java, open(start)).create().get()
            assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
            assertTrue(activity.isFinishing)
            if (start == 5L) assertNull(app.widgetOpens.value)
        }
        val request = app.widgetOpens.value as WidgetOpenRequest
        assertEquals(listOf(listOf(4L, 9L), 9L, "u:2"), listOf(request.ids, request.startId, request.album))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun tapOpensTheViewerPagingOnlyOverTheWidgetsPhotos() {
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4))
        for (name in listOf("a", "b", "c", "d")) photo("DCIM/Camera/$name.jpg", Color.BLUE)
        MediaStoreStandIn.install(folder.root)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        fun id(name: String) = app.contentResolver.query(MediaStore.Files.getContentUri("external"), arrayOf("_id"), "_display_name = '$name'", null, null)!!
            .use { it.moveToFirst(); it.getLong(0) }
        // create() is enough for WidgetOpenActivity to post its request. MainActivity, built next,
        // must then open at b.jpg.
        Robolectric.buildActivity(WidgetOpenActivity::class.java, Intent(app, WidgetOpenActivity::class.java)
            .putExtra("sh.hnet.gallery.widget.IDS", longArrayOf(id("b.jpg"), id("c.jpg"))).putExtra("sh.hnet.gallery.widget.START", id("b.jpg"))).create()
        val screen = Screen(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        screen.settle { "b.jpg" in screen.texts() }
        // The pager goes on to c.jpg and no further: the timeline's a.jpg and d.jpg are not among its pages.
        val next = { screen.nodes().first { SemanticsActions.PageRight in it.config }.config[SemanticsActions.PageRight].action!!.invoke() }
        assertTrue(next())
        screen.settle { "c.jpg" in screen.texts() }
        // PageRight reports false on the last page, so c.jpg ends the pager.
        assertFalse(next())
    }

    /** J25: the frame widget's configuration. */
    @Test
    fun configurationSavesTheChosenSourceOrCancelsWithoutAnId() {
        // Without EXTRA_APPWIDGET_ID there is no widget to configure, so the activity finishes at
        // once with RESULT_CANCELED.
        val none = Robolectric.buildActivity(FrameConfigActivity::class.java, Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)).setup().get()
        assertTrue(none.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(none).resultCode)

        val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7)
        val activity = Robolectric.buildActivity(FrameConfigActivity::class.java, intent).setup().get()
        val screen = Screen(activity)
        screen.settle { screen.nodes().isNotEmpty() }
        // Choosing favourites and saving must return RESULT_OK with the same id, and store the
        // source in the c:FAVORITES form that the frame test writes by hand.
        screen.click(app.getString(R.string.widget_source_favorites))
        screen.click(app.getString(R.string.widget_frame_save))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(7, shadowOf(activity).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
        val saved = app.getSharedPreferences("widgets", Context.MODE_PRIVATE).getString("frame:7", null)!!
        assertTrue(saved, saved.contains("\"source\":\"c:FAVORITES\""))
    }
}
