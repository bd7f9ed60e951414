package unnamed

/** File-name helpers shared by the viewer, the editor save and the MIME fix before removal. */
object FileNames {
    /**
     * The (extension MIME type, stored MIME type) pairs whose items get their stored type rewritten
     * before removal. The pairs themselves are not named anywhere in the code.
     */
    @JvmField
    val knownTypes: Set<Pair<String, String>> = emptySet()

    /**
     * Splits [name] at its last dot into the base name and the extension with its dot
     * ("a.b.jpg" -> ("a.b", ".jpg")); without a dot the extension is empty.
     */
    @JvmStatic
    fun splitExtension(name: String): Pair<String, String> {
        val dot = name.lastIndexOf('.')
        return if (dot < 0) name to "" else name.substring(0, dot) to name.substring(dot)
    }
    /**
     * The name of a saved copy of [name]: its base name with [suffix] (the copy_name text) and its
     * extension, numbered " (2)", " (3)" ... while it is among [takenNames] (names, or items by
     * display name) (GalleryTaskCoroutine2 kind 5).
     */
    @JvmStatic
    fun copyName(name: String, suffix: String, takenNames: List<*>): String {
        val taken = takenNames.mapTo(HashSet()) { if (it is MediaItem) it.displayName else it.toString() }
        val (base, extension) = splitExtension(name)
        var candidate = base + suffix + extension
        var n = 2
        while (candidate in taken) {
            candidate = "$base$suffix ($n)$extension"
            n++
        }
        return candidate
    }
}
