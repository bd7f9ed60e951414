package unnamed

import android.content.ContentResolver
import android.content.Context
import java.io.File

/**
 * Renders the edited [item] into a temporary file (VaultMediaWriter.overwriteItem / writeItem);
 * [progress] is told the loading state meanwhile.
 */
fun interface EditRenderer {
    fun render(context: Context, item: MediaItem, size: Int?, replace: Boolean, progress: (Any?) -> Unit): File
}

/**
 * Saves a rendered [file] of [item] as a new MediaStore item named after [name], avoiding
 * [takenNames]; returns the new id, or null when nothing was written (VaultMediaWriter.writeItem).
 */
fun interface CopyWriter {
    fun write(resolver: ContentResolver, item: MediaItem, name: String, takenNames: ArrayList<Any>, file: File): Long?
}
