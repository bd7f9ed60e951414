package unnamed

import android.app.PendingIntent
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Parcelable
import android.service.chooser.ChooserAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sh.hnet.gallery.GalleryApplication
import sh.hnet.gallery.MainActivity
import sh.hnet.gallery.R
import sh.hnet.gallery.ui.share.ShareToggleReceiver

/**
 * Shares items (viewer's Share action, root screen's share panel) through prepareShare: items
 * with a location are copied to cacheDir/share/<millis>/ (location removed when removeLocation,
 * by default the "share without location" setting, asks for it) and go out as content URIs of
 * the FileProvider <pkg>.files; then the system share sheet opens with read access granted, and
 * with the toggle that shares again the other way: to MainActivity, or with a [viewer] id (a
 * ViewerActivity's viewer) as a broadcast to ShareToggleReceiver for that viewer. ShareIntentLambda,
 * whose kind 0 this follows, waits under pending/.
 */
suspend fun shareItems(context: Context, items: List<MediaItem>, removeLocation: Boolean? = null, viewer: String? = null): Any {
    val app = context.applicationContext as GalleryApplication
    val strip = removeLocation ?: app.getLogger().loadSettings().shareWithoutLocation ?: true
    val repository = app.startWorkersLazy.value as ShareRepository
    val readAllLocations = context.checkSelfPermission("android.permission.ACCESS_MEDIA_LOCATION") ==
        PackageManager.PERMISSION_GRANTED
    val result = withContext(Dispatchers.IO) {
        prepareShare(items, strip, repository, readAllLocations, emptyMap())
    }
    if (result is ShareReady && result.uris.isNotEmpty()) {
        val uris = result.uris
        val types = result.types.distinct()
        val send = if (uris.size == 1) {
            Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, uris[0])
        } else {
            Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList<Uri>(uris))
        }
        send.type = types.singleOrNull() ?: "*/*"
        send.clipData = ClipData.newRawUri(null, uris[0]).also { clip ->
            uris.drop(1).forEach { clip.addItem(ClipData.Item(it)) }
        }
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val chooser = Intent.createChooser(send, null)
        // As ShareIntentLambda kind 0: with located items the chooser offers a toggle that shares
        // again with the opposite choice (MainActivity's share.TOGGLE, or ShareToggleReceiver for a
        // viewer); items outside the index (negative ids) get none.
        val ids = items.map { it.id }
        if (result.counts.total != 0 && ids.none { it < 0L }) {
            val toggle = Intent(context, MainActivity::class.java).setAction("sh.hnet.gallery.share.TOGGLE")
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("sh.hnet.gallery.share.IDS", ids.toLongArray())
                .putExtra("sh.hnet.gallery.share.REMOVE", !strip)
                .putExtra("sh.hnet.gallery.share.TOKEN", ShareSession.token)
            val pending = if (viewer == null) {
                PendingIntent.getActivity(context, ids.hashCode(), toggle, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            } else {
                // The data keeps the broadcasts of different viewers apart (extras don't count when
                // PendingIntents are matched).
                val broadcast = Intent(context, ShareToggleReceiver::class.java)
                    .setData(Uri.Builder().scheme("gallery-share").authority("viewer").appendPath(viewer).build())
                    .putExtra("sh.hnet.gallery.share.IDS", ids.toLongArray())
                    .putExtra("sh.hnet.gallery.share.REMOVE", !strip)
                    .putExtra("sh.hnet.gallery.share.VIEWER", viewer)
                PendingIntent.getBroadcast(context, ids.hashCode(), broadcast, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            }
            val icon = Icon.createWithResource(context, if (strip) R.drawable.ic_undo else R.drawable.ic_share)
            val label = context.getString(if (strip) R.string.bulk_share_action_includes_removed else R.string.bulk_share_action_removed)
            chooser.putExtra(Intent.EXTRA_CHOOSER_CUSTOM_ACTIONS, arrayOf<Parcelable>(ChooserAction.Builder(icon, label, pending).build()))
        }
        context.startActivity(chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
    return result
}
