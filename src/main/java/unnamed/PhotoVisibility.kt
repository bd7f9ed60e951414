package unnamed

/** Where the items of a folder show up; `source.state` stores the name. */
enum class PhotoVisibility {
    IN_PHOTOS,
    ALBUM_ONLY,
    HIDDEN;

    companion object {
        /** The visibility a stored state names, or null when there is none or it is unknown. */
        @JvmStatic
        fun fromStored(value: String?): PhotoVisibility? = entries.firstOrNull { it.name == value }

        /** A folder's visibility: the one stored for its key (visibilities), else the default for its path. */
        @JvmStatic
        fun of(folder: Folder, visibilities: Map<*, *>?, newFoldersInPhotos: Boolean): PhotoVisibility =
            fromStored(visibilities?.get(folder.key()) as String?) ?: PhotoVisibilityRules.visibilityOf(folder.path, newFoldersInPhotos)
    }
}
