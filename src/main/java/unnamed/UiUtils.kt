@file:JvmName("UiUtils")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

import android.text.format.DateUtils
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalContext
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import sh.hnet.gallery.R

// Texts of the info panel (PhotoInfoContent).

/** date in pattern (a DateTimeFormatter pattern such as "EEEE, d MMMM y") for locale. */
fun formatDate(pattern: String, date: LocalDate, locale: Locale): String =
    DateTimeFormatter.ofPattern(pattern, locale).format(date)

/** A duration in ms as elapsed time: "0:12", "1:02:03". */
fun formatDuration(durationMs: Long): String = DateUtils.formatElapsedTime(durationMs / 1000)

/**
 * The name of a folder: the camera and download folders by their own names, any other by the last
 * segment of its path ("Pictures/Trips/" is "Trips").
 */
fun sourceTitle(folder: Folder, composer: Composer): String {
    val context = composer.consume(LocalContext)
    return when {
        folder.path.startsWith("DCIM/Camera/") -> context.getString(R.string.folder_camera)
        folder.path.startsWith("Download/") -> context.getString(R.string.folder_downloads)
        else -> folder.path.trimEnd('/').substringAfterLast('/')
    }
}

/** The path of a folder without its trailing slash ("DCIM/Camera"). */
@Suppress("UNUSED_PARAMETER")
fun sourceSubtitle(folder: Folder, composer: Composer): String = folder.path.trimEnd('/')
