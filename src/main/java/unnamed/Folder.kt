package unnamed

/**
 * A MediaStore folder: the volume and the relative path (with its trailing slash) of the items in
 * it. [key] is the folder's id in the `source` table and, after "s:", in search and widget sources.
 */
data class Folder(@JvmField val volume: String, @JvmField val path: String) {
    fun key(): String = "$volume:$path"

    companion object {
        /** The folder a [key] names: the volume up to the first ':', the path after it (empty without one). */
        fun fromKey(key: String): Folder = key.split(':', limit = 2).let { Folder(it[0], it.getOrElse(1) { "" }) }
    }
}
