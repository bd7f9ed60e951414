/*
 * Redraws the app's home-screen widgets from the current media and the stored frame state. sync
 * holds the mutex, draws each frame widget in turn, then draws all on-this-day widgets in one
 * pass. Each widget ends in showItem or showMessage, which fill a fresh RemoteViews and push it
 * with updateAppWidget. Because sync holds the lock, only one run at a time reads and replaces a
 * frame's stored order and current id. hasWidgets lets callers decide whether to plan or cancel
 * the widget jobs.
 */
package unnamed

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.RemoteViews
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import sh.hnet.gallery.GalleryApplication
import sh.hnet.gallery.R
import sh.hnet.gallery.widget.FrameConfigActivity
import sh.hnet.gallery.widget.FrameWidget
import sh.hnet.gallery.widget.OnThisDayWidget
import sh.hnet.gallery.widget.WidgetOpenActivity

/**
 * Draws every frame and on-this-day widget. Runs are serialised, so two refreshes asked for at
 * once don't step the same frame twice.
 */
object WidgetSync {
    /**
     * A kotlinx Mutex is not reentrant, so code running inside sync must never call sync again, or
     * it waits on itself.
     */
    private val lock = Mutex()

    fun hasWidgets(context: Context): Boolean =
        frameIds(context).isNotEmpty() || onThisDayIds(context).isNotEmpty()

    /**
     * Frames are drawn one after another, each waiting for its thumbnail before the next starts.
     * The on-this-day pass, with its media queries, runs only when such widgets exist.
     */
    suspend fun sync(app: GalleryApplication) = lock.withLock {
        val manager = AppWidgetManager.getInstance(app)
        for (id in frameIds(app)) {
            drawFrame(app, manager, id)
        }
        val onThisDay = onThisDayIds(app)
        if (onThisDay.isNotEmpty()) {
            drawOnThisDay(app, manager, onThisDay)
        }
    }

    private fun frameIds(context: Context): IntArray =
        AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, FrameWidget::class.java))

    private fun onThisDayIds(context: Context): IntArray =
        AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, OnThisDayWidget::class.java))

    /**
     * A frame steps through its source's items in the order kept in its state, one item every
     * WidgetScheduler.FRAME_PERIOD_MS; the order is built again when the items differ from it, or
     * when the configuration reset orderedAt. A failed load leaves the widget as it is.
     */
    private suspend fun drawFrame(app: GalleryApplication, manager: AppWidgetManager, appWidgetId: Int) {
        val views = RemoteViews(app.packageName, R.layout.widget_frame)
        val state = WidgetFrameStore.loadFrame(app, appWidgetId)
        if (state == null) {
            // Not configured yet (or its frame was lost): a tap opens the configuration.
            val configure = Intent(app, FrameConfigActivity::class.java)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            showMessage(views, app.getString(R.string.widget_frame_choose))
            views.setOnClickPendingIntent(R.id.widget_root, PendingIntent.getActivity(app, appWidgetId, configure, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
            manager.updateAppWidget(appWidgetId, views)
            return
        }
        val loaded = WidgetFrameStore.loadItems(app, state.source) ?: return
        // A result of any type other than FrameItems is shown the same way as an empty source.
        if (loaded !is FrameItems || loaded.items.isEmpty()) {
            showMessage(views, app.getString(R.string.widget_empty))
            manager.updateAppWidget(appWidgetId, views)
            return
        }
        val items = loaded.items
        val now = System.currentTimeMillis()
        val ids = items.map { it.id }
        var next = state
        // Only membership is compared, so the same ids in another stored order keep that order,
        // and duplicate ids collapse in the sets. After this step the order holds exactly the item
        // ids, so it is never empty here.
        if (state.orderedAt == 0L || state.order.isEmpty() || state.order.toSet() != ids.toSet()) {
            next = next.copy(order = if (state.option == "SHUFFLE") ids.shuffled() else ids, orderedAt = now)
        }
        // With period P and three ids, 7.5 P after orderedAt gives 7 % 3 = 1, the second id. A
        // clock set back before orderedAt counts as step 0 instead of a negative index.
        val step = ((now - next.orderedAt).coerceAtLeast(0L) / WidgetScheduler.FRAME_PERIOD_MS) % next.order.size
        val currentId = next.order[step.toInt()]
        next = next.copy(currentId = currentId)
        // The store is written only when the order, orderedAt or the current id changed, and the
        // call passes the state read at the start beside the new one.
        if (next != state) {
            WidgetFrameStore.replaceFrameIfMatches(app, appWidgetId, state, next)
        }
        // This cannot fail, because currentId comes from an order whose ids all belong to items.
        val item = items.first { it.id == currentId }
        showItem(app, manager, appWidgetId, views, item, next.order, state.source)
    }

    /**
     * Every on-this-day widget shows a photo taken around this day in an earlier year, with how
     * many years ago; the pick stays the same through the day and differs between widgets.
     */
    private suspend fun drawOnThisDay(app: GalleryApplication, manager: AppWidgetManager, appWidgetIds: IntArray) {
        val zone = ZoneId.systemDefault()
        val today = LocalDate.now(zone)
        val identity = ResultMapper { it }
        // Both lists are loaded once on IO and shared by every widget in the loop below.
        val anniversary = withContext(Dispatchers.IO, MediaUpdateCoroutine(identity, app, today, zone, null, 4.toByte()) as suspend CoroutineScope.() -> Any?) as List<*>
        val recent = withContext(Dispatchers.IO, PhotoScheduler(identity, app, null, 6.toByte()) as suspend CoroutineScope.() -> Any?) as List<*>
        val candidates = ArrayList<MediaItem>()
        anniversary.forEach { candidates.add(it as MediaItem) }
        recent.forEach { candidates.add(it as MediaItem) }
        // Items hidden by the visibility rules are skipped, as in the frame widget.
        val rules = withTimeoutOrNull(10_000L) { app.getStorage().collectPresentEntries() }
        val visible = rules?.let { WidgetFrameStore.arrangeItems(it, app.getLogger().newFoldersFlow.first(), candidates).mapTo(HashSet()) { item -> item.id } }
        val skip: (MediaItem) -> Boolean = { item -> visible != null && item.id !in visible }
        // Offsets are fetched once for all candidates; lookup gives null for an id without an
        // entry.
        val offsets = app.loadFactsByIds(ArrayList(candidates.map { it.id }))
        val lookup: (Long) -> Int? = { id -> (offsets[id] as ItemConfig?)?.offsetMinutes }
        for (appWidgetId in appWidgetIds) {
            val views = RemoteViews(app.packageName, R.layout.widget_on_this_day)
            // On epoch day D, widgets 5 and 6 get seeds D+5 and D+6. The next day, widget 5 gets
            // D+6, the seed widget 6 had today.
            val seed = today.toEpochDay() + appWidgetId
            val selection = ArrangementKind.selectByYear(anniversary, recent, today, zone, lookup, skip, seed)
            when (selection) {
                is GroupedSelection -> showPick(app, manager, appWidgetId, views, selection.items, selection.index, selection.yearsAgo)
                is FallbackSelection -> showPick(app, manager, appWidgetId, views, selection.items, selection.index, selection.yearsAgo)
                is SingleSelection -> showPick(app, manager, appWidgetId, views, listOf(selection.item), 0, today.year - selection.date.year)
                else -> {
                    showMessage(views, app.getString(R.string.widget_on_this_day_empty))
                    manager.updateAppWidget(appWidgetId, views)
                }
            }
        }
    }

    private suspend fun showPick(app: GalleryApplication, manager: AppWidgetManager, appWidgetId: Int, views: RemoteViews, items: List<*>, index: Int, yearsAgo: Int) {
        // index must lie inside items, and every element must be a MediaItem, or the casts here
        // and below throw.
        val item = items[index] as MediaItem
        views.setTextViewText(
            R.id.widget_caption,
            if (yearsAgo > 0) app.resources.getQuantityString(R.plurals.widget_years_ago, yearsAgo, yearsAgo) else app.getString(R.string.widget_on_this_day),
        )
        showItem(app, manager, appWidgetId, views, item, items.map { (it as MediaItem).id }, null)
    }

    /** Puts the item's picture on the widget; a tap opens it in the app among ids. */
    private suspend fun showItem(app: GalleryApplication, manager: AppWidgetManager, appWidgetId: Int, views: RemoteViews, item: MediaItem, ids: List<Long>, album: String?) {
        val task = WidgetThumbnailTask(app, item, manager, appWidgetId, null)
        val bitmap = withContext(Dispatchers.IO, task as suspend CoroutineScope.() -> Any?) as Bitmap?
        if (bitmap == null) {
            showMessage(views, app.getString(R.string.widget_unreadable))
        } else {
            views.setImageViewBitmap(R.id.widget_image, bitmap)
            views.setViewVisibility(R.id.widget_image, View.VISIBLE)
            views.setViewVisibility(R.id.widget_message, View.GONE)
        }
        val open = Intent(app, WidgetOpenActivity::class.java)
            .putExtra("sh.hnet.gallery.widget.IDS", ids.toLongArray())
            .putExtra("sh.hnet.gallery.widget.START", item.id)
            .putExtra("sh.hnet.gallery.widget.ALBUM", album)
        // The request code appWidgetId keeps each widget's PendingIntent apart.
        // FLAG_UPDATE_CURRENT replaces the extras of that widget's earlier intent, because extras
        // do not distinguish PendingIntents.
        views.setOnClickPendingIntent(R.id.widget_root, PendingIntent.getActivity(app, appWidgetId, open, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
        manager.updateAppWidget(appWidgetId, views)
    }

    /**
     * Only the views are changed; the caller must still call updateAppWidget.
     */
    private fun showMessage(views: RemoteViews, message: String) {
        views.setTextViewText(R.id.widget_message, message)
        views.setViewVisibility(R.id.widget_message, View.VISIBLE)
        views.setViewVisibility(R.id.widget_image, View.GONE)
    }
}
