package unnamed

import android.content.ContentResolver
import java.io.File
import java.io.IOException

object Clamp {
    /** Replaces the content of item with the bytes of file (mode "wt" truncates the old content). */
    @JvmStatic
    fun writeTo(resolver: ContentResolver, item: MediaItem, file: File) {
        val out = resolver.openOutputStream(item.contentUri(), "wt")
            ?: throw IOException("Cannot write ${item.contentUri()}")
        out.use { target -> file.inputStream().use { it.copyTo(target) } }
    }
}
