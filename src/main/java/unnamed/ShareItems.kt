package unnamed

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sh.hnet.gallery.GalleryApplication

/**
 * Shares items (viewer's Share action, root screen's share panel) through prepareShare: items
 * with a location are copied to cacheDir/share/<millis>/ (location removed when removeLocation,
 * by default the "share without location" setting, asks for it) and go out as content URIs of
 * the FileProvider <pkg>.files; then the system share sheet opens with read access granted.
 * The chooser's location toggle (ShareIntentLambda kind 0) waits under pending/.
 */
suspend fun shareItems(context: Context, items: List<MediaItem>, removeLocation: Boolean? = null): Any {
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
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
    return result
}
